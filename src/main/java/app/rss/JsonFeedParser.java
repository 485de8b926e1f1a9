/*
 * Turns a JSON array of posts into Entry objects for one feed. parseStream reads the whole stream
 * into a string, parses it as an array and passes it to parseJsonArray. parseJsonArray fills each
 * Entry from the post and from the feed's own settings. Content HTML is parsed and cleaned with
 * jsoup before it is stored, and the excerpt comes from XmlFeedParser's excerpt method.
 */
package app.rss;

import android.content.Context;
import android.text.TextUtils;

import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ads.ActivityHelper;
import ads.DateFormatter;
import html.FeedHtml;
import model.Entry;
import model.Feed;

/**
 * Parses a JSON feed (feed type 1): a top-level array of posts, WordPress REST style, whose title,
 * content and excerpt are strings or objects with a "rendered" string.
 */
public final class JsonFeedParser {

    public List<Entry> parseStream(Context context, Feed feed, InputStream inputStream) throws IOException, JSONException {
        // A top-level JSON object instead of an array makes the JSONArray constructor throw
        // JSONException.
        return parseJsonArray(context, feed, new JSONArray(ActivityHelper.readString(inputStream)));
    }

    /**
     * A post with neither title nor content is skipped, and so is one that is not an object.
     */
    public List<Entry> parseJsonArray(Context context, Feed feed, JSONArray posts) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = posts.optJSONObject(i);
            if (post == null) continue;
            // Only the title has HTML entities decoded; the content stays HTML for the jsoup pass
            // below.
            String title = Parser.unescapeEntities(text(post, "title"), false);
            String content = text(post, "content");
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) continue;
            Entry entry = new Entry();
            entry.feedId = feed.id;
            entry.feedTitle = feed.name;
            entry.isShowInHome = feed.isShowInHome;
            entry.isVisitWebsite = feed.isVisitWebsite;
            entry.isOpenInBrowser = feed.isOpenInBrowser;
            entry.title = title;
            entry.author = text(post, "author");
            // date_gmt is used whenever the key is present. In that case the second argument to
            // DateFormatter.parse is false, and it is true when only date is used.
            entry.date = text(post, post.has("date_gmt") ? "date_gmt" : "date");
            long millis = TextUtils.isEmpty(entry.date) ? 0 : DateFormatter.parse(entry.date, !post.has("date_gmt"));
            // A missing date, or a parse result of 0, falls back to the current time.
            entry.dateMillis = millis == 0 ? DateFormatter.now() : millis;
            entry.url = text(post, post.has("link") ? "link" : "url");
            Element body = Parser.htmlParser().parseInput(content, "").body();
            FeedHtml.cleanDocument(body);
            entry.content = body.html();
            // A jetpack_featured_media_url key wins even when its value is empty; only without
            // that key are the cleaned body's images searched.
            entry.thumbUrl = post.has("jetpack_featured_media_url") ? text(post, "jetpack_featured_media_url") : FeedHtml.findImage(body.select("img"), entry.url);
            String excerpt = text(post, "excerpt");
            // A post without an excerpt gets one built from its cleaned content.
            entry.excerpt = new XmlFeedParser().excerpt(TextUtils.isEmpty(excerpt) ? entry.content : excerpt);
            // Every parsed entry starts out unread.
            entry.isUnread = 1;
            entries.add(entry);
        }
        return entries;
    }

    private static String text(JSONObject post, String key) {
        JSONObject rendered = post.optJSONObject(key);
        // A key that holds an object yields its rendered string, or "" when that is absent. Any
        // other value goes through optString, so a missing key gives "" and a number gives its
        // text form.
        return rendered != null ? rendered.optString("rendered", "") : post.optString(key, "");
    }
}
