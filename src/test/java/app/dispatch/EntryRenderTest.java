/*
 * Renders entries through TaskRunnable into a real EntryDetailFragment hosted by Robolectric and
 * checks the HTML the fragment's WebView was last given. fragment() seeds data and builds the
 * activity. set() pushes Firebase Remote Config defaults that change the rendering, and render()
 * runs one task on the calling thread, then reads the loaded markup back from the WebView shadow.
 * The config map is a field, so keys build up across set() calls until resetConfig() blanks them
 * after each test.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import app.feed.ui.EntryDetailFragment;
import feed.reader.app.StartTest;
import feed.reader.app.ui.activities.feed.EntryDetailActivity;
import model.Entry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules of TaskRunnable's default case, which renders an entry into the detail screen's WebView. */
@RunWith(RobolectricTestRunner.class)
public class EntryRenderTest {

    /**
     * Holds every key a test has set, so each set() call pushes all earlier keys again and
     * resetConfig() knows which keys to blank.
     */
    final Map<String, Object> config = new HashMap<>();

    /**
     * Entry id 1 travels inside the "i_bundle" extra. executePendingTransactions() finishes the
     * fragment transaction so that findFragmentByTag can see the fragment.
     */
    EntryDetailFragment fragment() throws Exception {
        StartTest.seed();
        Bundle bundle = new Bundle();
        bundle.putInt("entry_id", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntryDetailActivity.class).putExtra("i_bundle", bundle);
        EntryDetailActivity activity = Robolectric.buildActivity(EntryDetailActivity.class, intent).setup().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        return (EntryDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("frag_entry_detail");
    }

    void set(String key, Object value) {
        config.put(key, value);
        // The whole map becomes the defaults, and fetchAndActivate() is called so that those
        // defaults are the values read during rendering.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @After
    public void resetConfig() {
        // Keys are kept and each value becomes an empty string, then the map is pushed the same
        // way set() pushes it.
        config.replaceAll((key, value) -> "");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    static Entry entry(String content) {
        Entry entry = new Entry();
        entry.title = "A <b>bold</b> title";
        entry.url = "http://127.0.0.1/2024/story";
        entry.feedTitle = "Example News";
        entry.author = "Ann";
        entry.date = "yesterday";
        entry.content = content;
        return entry;
    }

    /**
     * Passes 29 as the task's third argument and reads the data of the last loadDataWithBaseURL
     * call. The regex joins tags separated by whitespace, so ">\n  <" becomes "><" and the
     * assertions can match compact markup.
     */
    static String render(EntryDetailFragment fragment, Entry entry) {
        new TaskRunnable(new EntryDetailFragment.EntryFetcher(fragment), entry, 29).run();
        return shadowOf(fragment.webView).getLastLoadDataWithBaseURL().data.replaceAll(">\\s+<", "><");
    }

    @Test
    public void theMetaLineNamesTheFeedAndAuthorOnlyWhenConfigured() throws Exception {
        EntryDetailFragment fragment = fragment();
        String html = render(fragment, entry("<p>Body</p>"));
        // The title's markup is escaped rather than rendered, so <b> appears as &lt;b&gt;. With no
        // config, the meta line holds only the date, and the base URL is the entry URL cut down to
        // scheme and host.
        assertTrue(html, html.contains("A &lt;b&gt;bold&lt;/b&gt; title"));
        assertTrue(html, html.contains("<div id=\"entryMeta\"><span id=\"entryDate\">yesterday</span></div>"));
        assertEquals("http://127.0.0.1", shadowOf(fragment.webView).getLastLoadDataWithBaseURL().baseUrl);

        set("is_show_feed_title", true);
        html = render(fragment, entry("<p>Body</p>"));
        // Once is_show_feed_title is true, the line reads feed title, author, date, with " / "
        // spans between them.
        assertTrue(html, html.contains("<span id=\"feedTitle\">Example News</span><span> / </span><span id=\"entryAuthor\">Ann</span><span> / </span><span id=\"entryDate\">yesterday</span>"));
    }

    @Test
    public void theVisitWebsiteLinkHidesUnlessConfigAndEntryBothAllowIt() throws Exception {
        EntryDetailFragment fragment = fragment();
        Entry entry = entry("<p>Body</p>");
        entry.isVisitWebsite = 1;
        // The hiding rule is present unless both the config and the entry allow the link. Flag 1
        // with the config unset hides it, flag 1 with the config true shows it, and flag 0 with
        // the config true hides it again.
        assertTrue(render(fragment, entry).contains("#visitWeb{display:none !important;}"));
        set("is_visit_website", true);
        assertFalse(render(fragment, entry).contains("#visitWeb{display:none !important;}"));
        entry.isVisitWebsite = 0;
        assertTrue(render(fragment, entry).contains("#visitWeb{display:none !important;}"));
    }

    @Test
    public void rightToLeftTextTurnsThePageRightToLeftWhenChecked() throws Exception {
        EntryDetailFragment fragment = fragment();
        String hebrew = "<p>\u05e9\u05dc\u05d5\u05dd \u05e2\u05d5\u05dc\u05dd</p>";
        // Without is_check_rtl no direction rule is added. With it, "Hello world" still gets none,
        // and only the escaped text adds the rtl body rule.
        assertFalse(render(fragment, entry(hebrew)).contains("direction:rtl"));
        set("is_check_rtl", true);
        assertFalse(render(fragment, entry("<p>Hello world</p>")).contains("direction:rtl"));
        assertTrue(render(fragment, entry(hebrew)).contains("body{direction:rtl;text-align:right;unicode-bidi:normal;}"));
    }

    @Test
    public void configuredElementsAndImagesAreRemovedAndSelfLinkedImagesUnwrapped() throws Exception {
        EntryDetailFragment fragment = fragment();
        set("element_remove_css_query_json", "{\"items\":[\".share-bar\"]}");
        set("image_src_contains_json", "{\"items\":[\"pixel.example\",\"file:///\"]}");
        set("image_src_ends_with_json", "{\"items\":[\".gif\"]}");
        // One body covers each case: an element matching the CSS query, an image whose src
        // contains a listed fragment, one ending in .gif, one wrapped in a link whose href is its
        // own src minus the extension, one linked elsewhere, and a script whose body is JSON.
        String html = render(fragment, entry("<div class=\"share-bar\">Share</div>"
                + "<img src=\"http://pixel.example/t.png\"><img src=\"http://127.0.0.1/anim.gif\">"
                + "<a href=\"http://127.0.0.1/photo\"><img src=\"http://127.0.0.1/photo.jpg\"></a>"
                + "<a href=\"http://elsewhere.example/\"><img src=\"http://127.0.0.1/ad.jpg\"></a>"
                + "<script src=\"/js/x_stream_data.js\">{\"x\":1}</script>"));
        assertFalse(html, html.contains("share-bar") || html.contains("pixel.example") || html.contains("anim.gif"));
        // The link to the image's own stem is dropped and the image kept with an empty alt added,
        // while the link to another host stays as it was.
        assertFalse(html, html.contains("<a href=\"http://127.0.0.1/photo\">"));
        assertTrue(html, html.contains("<img src=\"http://127.0.0.1/photo.jpg\" alt=\"\">"));
        assertTrue(html, html.contains("<a href=\"http://elsewhere.example/\"><img src=\"http://127.0.0.1/ad.jpg\"></a>"));
        // The script body ends up in the fragment's configJson unchanged.
        assertEquals("{\"x\":1}", fragment.configJson);
    }

    @Test
    @Config(qualifiers = "night")
    public void tweetsTakeTheDarkThemeInNightMode() throws Exception {
        // The night qualifier puts the activity in night mode, and a twitter-tweet blockquote then
        // gets data-theme="dark".
        String html = render(fragment(), entry("<blockquote class=\"twitter-tweet\">Tweet</blockquote>"));
        assertTrue(html, html.contains("data-theme=\"dark\""));
    }
}
