/*
 * Turns RSS, Atom and RDF feed XML into Entry objects for a given Feed. parseFeed reads and parses
 * a stream itself, while parseDocument takes an already parsed Document and finds its items
 * through getItems. Both walk the items from last to first and pull title, author, date, link and
 * content through helpers built on getChildText. The public rss field is shared state: item
 * detection sets it, and the helpers read it to choose RSS or Atom tag names, so it must be set
 * for the current document before its items are processed. Each body is cleaned as HTML, given a
 * thumbnail and an excerpt, and may be dropped by an unsafe-word check.
 */
package app.rss;

import android.content.Context;
import android.text.TextUtils;

import util.TextHelper;
import html.FeedHtml;

import ads.ActivityHelper;
import ads.AppPrefs;
import ads.DateFormatter;
import ads.RemoteConfig;

import model.Entry;
import model.Feed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import org.jsoup.parser.Parser;

import org.jsoup.select.Elements;

public final class XmlFeedParser {
    /**
     * True for RSS, RDF and feed/item layouts, and false only when items were found as feed/entry
     * (Atom); it is reset on each detection, so one instance carries the layout of whichever
     * document was detected last.
     */
    public boolean rss = true;

    /**
     * Returns plain text of at most 156 characters plus an ellipsis: the input is cut to 2048
     * characters, parsed as HTML and reduced to its text, so 300 characters of text become the
     * first 156 followed by "…". Null or empty input gives "", and so does any parse failure.
     */
    public final String excerpt(String html) {
        if (!TextUtils.isEmpty(html)) {
            try {
                // Cutting before parsing bounds the work on long bodies, but it counts markup too,
                // so dense HTML can leave fewer than 156 characters of text.
                if (html.length() > 2048) html = html.substring(0, 2048);
                html = Parser.htmlParser().parseInput(html, "").text();
                try {
                    if (html.length() > 156) html = html.substring(0, 156) + "…";
                } catch (Exception e) {}
            } catch (Exception e) {
                html = "";
            }
            return html;
        }
        return "";
    }

    /**
     * Reads the whole stream into a string, parses it as XML and returns one Entry per usable
     * item, in reverse document order; an item whose processing throws is skipped silently.
     */
    public final List<Entry> parseFeed(Context context, Feed feed, InputStream inputStream) throws IOException {
        List<Entry> articles = new ArrayList<>();

        String content = ActivityHelper.readString(inputStream);
        Element doc = Parser.xmlParser().parseInput(content, "");
        // Same detection as getItems, done inline here; rss ends false only when the RSS lookup is
        // empty and the feed/entry lookup is not.
        Elements elements = doc.select("channel").select("item");
        rss = true;
        if (elements.isEmpty()) {
            elements = doc.select("feed").select("entry");
            if (elements.isEmpty()) {
                elements = doc.select("rdf|rdf").select("item");
                if (elements.isEmpty()) {
                    elements = doc.select("feed").select("item");
                }
            } else
                rss = !rss;
        }
        // Iterating from the last index means the returned list starts with the item that appeared
        // last in the document.
        for (int i = elements.size() - 1; i >= 0; i--) {
            Element element = null;
            try {
                element = elements.get(i);

                String postTitle = getChildText(element, "title");
                String postAuthor = getAuthor(element, rss);
                String postDate = getDate(element);
                long postDateLong = 0;
                if (!TextUtils.isEmpty(postDate)) {
                    postDateLong = DateFormatter.parse(postDate, false);
                }
                // A missing date, or a parse result of 0, falls back to the current time, so
                // entries without a readable date are stamped with the fetch time.
                if (postDateLong == 0)
                    postDateLong = DateFormatter.now();
                String postUrl = getLink(element, rss);
                String postDescription = getContent(element, rss);

                // The description is reparsed as HTML, cleaned by FeedHtml and serialized back
                // from the body, so content stores the cleaned markup rather than the raw feed
                // text.
                Element postDocument = Parser.htmlParser().parseInput(postDescription, "").body();
                FeedHtml.cleanDocument(postDocument);
                postDescription = postDocument.html();
                // Thumbnail order: first image in the cleaned body, then
                // FeedHtml.findImageFallback on the raw item, then a URL child whose text names a
                // common image type; an image found only by the fallbacks is prepended as an img
                // tag so the content shows it.
                String postThumbnail = FeedHtml.findImage(postDocument.select("img"), postUrl);
                if (TextUtils.isEmpty(postThumbnail)) {
                    try {
                        postThumbnail = FeedHtml.findImageFallback(element, postUrl);
                        if (TextUtils.isEmpty(postThumbnail)) {
                            String enclosure = getChildText(element, "URL");
                            String enclosureLowerCase = enclosure.toLowerCase(Locale.US);
                            // contains rather than endsWith, so a URL such as photo.JPG?w=600
                            // still matches after lowercasing.
                            if (enclosureLowerCase.contains(".jpg")
                                    || enclosureLowerCase.contains(".jpeg")
                                    || enclosureLowerCase.contains(".png")
                                    || enclosureLowerCase.contains(".gif")) {
                                postThumbnail = enclosure;
                            }
                        }
                        if (!TextUtils.isEmpty(postThumbnail)) {
                            postDescription = FeedHtml.imageTag(postThumbnail) + postDescription;
                        }
                    } catch (Exception e) {}
                }
                // An item is kept only if its title or its cleaned description is non-empty.
                if (!TextUtils.isEmpty(postTitle) || !TextUtils.isEmpty(postDescription)) {
                    Entry article = new Entry();
                    article.feedId = feed.id;
                    article.title = postTitle;
                    article.author = postAuthor;
                    article.date = postDate;
                    article.dateMillis = postDateLong;
                    article.url = postUrl;
                    article.thumbUrl = postThumbnail;
                    article.content = postDescription;
                    article.excerpt = excerpt(postDescription);
                    article.isUnread = 1;
                    article.isBookmarked = 0;
                    article.feedTitle = feed.name;
                    article.isShowInHome = feed.isShowInHome;
                    article.isVisitWebsite = feed.isVisitWebsite;
                    article.isOpenInBrowser = feed.isOpenInBrowser;
                    boolean isUnsafe = false;
                    // Outside countries AppPrefs treats as safe, title and description are joined
                    // and checked against the remotely configured word list, and a match drops the
                    // entry; in safe countries no word check runs.
                    if (!AppPrefs.isSafeCountry(context)) {
                        String titleDescription = "";
                        titleDescription += TextUtils.isEmpty(postTitle) ? "" : postTitle;
                        titleDescription += TextUtils.isEmpty(postDescription) ? "" : postDescription;
                        if (ActivityHelper.containsAny(titleDescription, RemoteConfig.getAppUnsafeWordsJson())) {
                            isUnsafe = true;
                        }
                    }
                    if (!isUnsafe)
                        articles.add(article);
                }
            } catch (Exception e) {}
        }
        return articles;
    }

    /**
     * Same per-item pipeline as parseFeed, but starting from a parsed Document and using getItems,
     * which sets rss before the helpers read it.
     */
    public final List<Entry> parseDocument(Context context, Feed feed, Document doc) {
        List<Entry> articles = new ArrayList<>();

        Elements elements = getItems(doc);
        for (int i = elements.size() - 1; i >= 0; i--) {
            Element element = null;
            try {
                element = elements.get(i);

                String postTitle = getChildText(element, "title");
                String postAuthor = getAuthor(element, rss);
                String postDate = getDate(element);
                long postDateLong = 0;
                if (!TextUtils.isEmpty(postDate)) {
                    postDateLong = DateFormatter.parse(postDate, false);
                }
                if (postDateLong == 0)
                    postDateLong = DateFormatter.now();
                String postUrl = getLink(element, rss);
                String postDescription = getContent(element, rss);

                Element postDocument = Parser.htmlParser().parseInput(postDescription, "").body();
                FeedHtml.cleanDocument(postDocument);
                postDescription = postDocument.html();
                String postThumbnail = FeedHtml.findImage(postDocument.select("img"), postUrl);
                if (TextUtils.isEmpty(postThumbnail)) {
                    try {
                        postThumbnail = FeedHtml.findImageFallback(element, postUrl);
                        if (TextUtils.isEmpty(postThumbnail)) {
                            String enclosure = getChildText(element, "URL");
                            String enclosureLowerCase = enclosure.toLowerCase(Locale.US);
                            if (enclosureLowerCase.contains(".jpg")
                                    || enclosureLowerCase.contains(".jpeg")
                                    || enclosureLowerCase.contains(".png")
                                    || enclosureLowerCase.contains(".gif")) {
                                postThumbnail = enclosure;
                            }
                        }
                        if (!TextUtils.isEmpty(postThumbnail)) {
                            postDescription = FeedHtml.imageTag(postThumbnail) + postDescription;
                        }
                    } catch (Exception e) {}
                }
                // continue here plays the role of the enclosing if in parseFeed; an item with
                // neither title nor description yields no entry.
                if (TextUtils.isEmpty(postTitle) && TextUtils.isEmpty(postDescription))
                    continue;

                Entry article = new Entry();
                article.feedId = feed.id;
                article.title = postTitle;
                article.author = postAuthor;
                article.date = postDate;
                article.dateMillis = postDateLong;
                article.url = postUrl;
                article.thumbUrl = postThumbnail;
                article.content = postDescription;
                article.excerpt = excerpt(postDescription);
                article.isUnread = 1;
                article.isBookmarked = 0;
                article.feedTitle = feed.name;
                article.isShowInHome = feed.isShowInHome;
                article.isVisitWebsite = feed.isVisitWebsite;
                article.isOpenInBrowser = feed.isOpenInBrowser;
                boolean isUnsafe = false;
                if (!AppPrefs.isSafeCountry(context)) {
                    String titleDescription = "";
                    titleDescription += TextUtils.isEmpty(postTitle) ? "" : postTitle;
                    titleDescription += TextUtils.isEmpty(postDescription) ? "" : postDescription;
                    if (ActivityHelper.containsAny(titleDescription, RemoteConfig.getAppUnsafeWordsJson())) {
                        isUnsafe = true;
                    }
                }
                if (!isUnsafe)
                    articles.add(article);
            } catch (Exception e) {}
        }
        return articles;
    }

    /**
     * Returns the text of the first selector match that sits directly under an element with the
     * same tag name, or "" when nothing matches or selection throws. This keeps a same-named tag
     * nested deeper inside another child from being read as the item's own value.
     */
    public final String getChildText(Element parent, String selector) {
        try {
            Elements children = parent.select(selector);
            if (!children.isEmpty()) {
                for (Element child : children) {
                    if (child != null) {
                        // only matches whose parent has the same tag as the given element
                        if (child.parent().tagName().equals(parent.tagName())) {
                            return child.text();
                        }
                    }
                }
            }
        } catch (Exception e) {}
        return "";
    }

    /**
     * Picks the body from the first non-empty source: fulltext, then content:encoded for RSS or
     * content for Atom, then description or summary, then a YouTube media description. Audio and
     * then video tags from FeedHtml.mediaTag are appended after it, each only when non-blank.
     */
    public final String getContent(Element element, boolean rssVersion) {
        String content;

        content = getChildText(element, "fulltext");
        if (TextUtils.isEmpty(content)) {
            // In jsoup selectors ns|tag matches a namespaced tag, so content|encoded finds
            // content:encoded.
            content = getChildText(element, rssVersion ? "content|encoded" : "content");
            if (TextUtils.isEmpty(content)) {
                content = getChildText(element, rssVersion ? "description" : "summary");
                if (TextUtils.isEmpty(content)) {
                    Element isYouTubeVideo1 = element.selectFirst("yt|videoId");
                    Element isYouTubeVideo2 = element.selectFirst("media|description");
                    // Both yt:videoId and media:description must exist; when the description does
                    // not already mention the video id, text fetched from the embed URL built from
                    // that id is joined in front with a space.
                    if (isYouTubeVideo1 != null && isYouTubeVideo2 != null) {
                        String videoId = isYouTubeVideo1.text();
                        content = isYouTubeVideo2.text();
                        if (!TextUtils.isEmpty(videoId) && !content.contains(videoId)) {
                            String oembedContent = FeedHtml.fetchText(String.format("https://www.youtube.com/embed/%s?feature=oembed", videoId));
                            content = TextHelper.join(oembedContent, " ", content);
                        }
                    }
                }
            }
        }

        String mediaTags = "";
        try {
            // Each media lookup is guarded separately, so a failure on the audio tag does not lose
            // the video tag.
            String audio = FeedHtml.mediaTag(element, "audio");
            if (audio != null && audio.trim().length() > 0) {
                mediaTags = "" + audio;
            }
        } catch (Exception e) {}
        try {
            String video = FeedHtml.mediaTag(element, "video");
            if (video != null && video.trim().length() > 0) {
                mediaTags = mediaTags + video;
            }
        } catch (Exception e) {}

        // content may be "" here, so an item with media but no text still yields markup made of
        // the media tags alone.
        return content + mediaTags;
    }

    @SuppressWarnings("ConstantConditions")
    public final String getLink(Element element, boolean rssVersion) {
        String link = "";
        if (rssVersion) {
            link = getChildText(element, "link");
        } else {
            Elements linkElements = element.select("link[rel=alternate]");
            if (linkElements.isEmpty()) {
                linkElements = element.select("link[type=text/html]");
                if (linkElements.isEmpty()) {
                    linkElements = element.select("link[href]");
                }
            }
            if (!linkElements.isEmpty()) {
                for (Element linkElement : linkElements) {
                    if (linkElement != null) {
                        // Only links directly under the item count, so links inside nested
                        // elements are ignored.
                        if (linkElement.parent().tagName().equals(element.tagName())) {
                            link = linkElement.attr("href");
                            break;
                        }
                    }
                }
            }
        }
        if (TextUtils.isEmpty(link)) {
            link = getChildText(element, "feedburner|origLink");
            if (TextUtils.isEmpty(link)) {
                try {
                    String linkGuid = getChildText(element, "guid");
                    if(TextUtils.isEmpty(linkGuid))
                        linkGuid = getChildText(element, "id");
                    if (linkGuid.matches("^http(s{0,1})://[a-zA-Z0-9_/\\-\\.]+\\.([A-Za-z/]{2,5})[a-zA-Z0-9_/\\&\\?\\=\\-\\.\\~\\%]*")) {
                        link = linkGuid;
                    }
                } catch (Exception e) {}
            }
        }
        //a direct link to an mp3 or mp4 file is replaced by the guid or id when that is a web URL
        try {
            // Both checks lowercase first, so episode.MP3 counts too; the media link is kept when
            // neither guid nor id is a URL.
            if (link.toLowerCase(Locale.US).endsWith(".mp3") || link.toLowerCase(Locale.US).endsWith(".mp4")) {
                String linkGuid = getChildText(element, "guid");
                if (TextUtils.isEmpty(linkGuid))
                    linkGuid = getChildText(element, "id");
                if (linkGuid.matches("^http(s{0,1})://[a-zA-Z0-9_/\\-\\.]+\\.([A-Za-z/]{2,5})[a-zA-Z0-9_/\\&\\?\\=\\-\\.\\~\\%]*")) {
                    link = linkGuid;
                }
            }
        } catch (Exception e) {}

        return link;
    }

    /**
     * RSS reads dc:creator; Atom reads the name inside the first author descendant. An empty
     * result falls back to the text of a direct author child, which for an Atom author with name
     * and email is both joined by a space.
     */
    public final String getAuthor(Element element, boolean rssVersion) {
        String author = "";
        if (rssVersion) {
            author = getChildText(element, "dc|creator");
        } else {
            // getElementsByTag searches all descendants, not only direct children as getChildText
            // does.
            Element authorElement = element.getElementsByTag("author").first();
            if (authorElement != null) {
                Element authorNameElement = authorElement.getElementsByTag("name").first();
                if (authorNameElement != null) {
                    author = authorNameElement.text();
                }
            }
        }
        if (TextUtils.isEmpty(author)) {
            author = getChildText(element, "author");
        }
        return author;
    }

    /**
     * Returns the raw text of the first non-empty date tag in a fixed order from pubDate through
     * publishedDate, or "" when none is present; turning it into milliseconds is left to the
     * caller.
     */
    public final String getDate(Element element) {
        String date = getChildText(element, "pubDate");
        if (TextUtils.isEmpty(date)) {
            date = getChildText(element, "dc|date");
            if (TextUtils.isEmpty(date)) {
                date = getChildText(element, "published");
                if (TextUtils.isEmpty(date)) {
                    date = getChildText(element, "updated");
                    if (TextUtils.isEmpty(date)) {
                        date = getChildText(element, "atom|updated");
                        if (TextUtils.isEmpty(date)) {
                            date = getChildText(element, "atom|published");
                            if (TextUtils.isEmpty(date)) {
                                date = getChildText(element, "a10|updated");
                                if (TextUtils.isEmpty(date)) {
                                    date = getChildText(element, "date");
                                    if (TextUtils.isEmpty(date)) {
                                        date = getChildText(element, "publishedDate");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return date;
    }

    /**
     * Finds the item elements and sets rss as a side effect, so callers must read rss only after
     * this returns for the current document.
     */
    public final Elements getItems(Document document) {
        Elements elements; //parsing rss
        elements = document.select("channel").select("item");
        rss = true;
        if (elements.isEmpty()) { //parsing atom
            elements = document.select("feed").select("entry");
            if (elements.isEmpty()) {
                //<rdf:rdf><item>...</item></rdf>
                //<rdf:RDF><item>...</item></rdf:RDF>
                elements = document.select("rdf|rdf").select("item");
                if (elements.isEmpty()) {
                    //<feed><item>
                    elements = document.select("feed").select("item");
                }
            } else {
                // rss was just set true, so this always makes it false, and only the Atom
                // feed/entry branch reaches it.
                rss = !rss;
            }
        }
        return elements;
    }
}
