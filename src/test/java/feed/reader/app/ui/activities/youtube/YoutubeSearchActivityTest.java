/*
 * Runs the video search screen against a MockWebServer serving the API under /youtube/v3, with the
 * base URL and key put into remote config after the activity starts. A search first requests
 * matching ids and then requests details for those ids; a next page token leads to another such
 * pair, so tests queue replies in exactly that order. The tests check the rows built from the
 * replies, paging, query history and the launch of the player. They also check that a blank query
 * sends nothing, and how one view holder behaves when bound, rebound and tapped while unbound.
 */
package feed.reader.app.ui.activities.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.simulizitamutz.app.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.youtube.list.YoutubeSearchAdapter;
import app.youtube.ui.YoutubeSearchFragment;
import feed.reader.app.StartTest;
import history.HistoryManager;
import model.SearchVideo;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YoutubeSearchActivityTest {
    /**
     * JUnit makes a new test instance per test, so every test gets a fresh server, started in
     * start() and shut down in stop(), with an empty reply queue.
     */
    private final MockWebServer server = new MockWebServer();
    private YoutubeSearchActivity activity;
    private YoutubeSearchFragment fragment;

    @Before
    public void start() throws Exception {
        server.start();
        Map<String, Object> config = new HashMap<>();
        // The API base URL points at the mock server, so every search request lands in its queue.
        config.put("youtube_url", server.url("/youtube/v3").toString());
        config.put("api_android_developer_key", "test-key");
        activity = Robolectric.buildActivity(YoutubeSearchActivity.class).setup().get();
        // After the activity's own remote-config start, which activates the XML defaults.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // The fragment and its search view are created asynchronously, so the test waits for both
        // before keeping a reference.
        StartTest.waitFor(() -> fragment() != null && fragment().searchView != null);
        fragment = fragment();
    }

    private YoutubeSearchFragment fragment() {
        // Looks the fragment up by container id on each call and returns null until it is
        // attached.
        return (YoutubeSearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static MockResponse json(String body) {
        // Every queued reply is marked as JSON so the client parses its body.
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Builds one details item: the id, a snippet with the given title and a fixed channel, a view
     * count of 12 and an ISO 8601 duration PT4M13S, which the adapter shows as 4:13. The title is
     * inserted raw, so it may carry HTML entities.
     */
    private static String video(String id, String title) {
        return "{\"id\":\"" + id + "\",\"snippet\":{\"publishedAt\":\"2024-01-02T03:04:05Z\",\"title\":\"" + title
                + "\",\"channelTitle\":\"Cat Channel\",\"thumbnails\":{\"high\":{\"url\":\"\"}}},"
                + "\"statistics\":{\"viewCount\":\"12\"},\"contentDetails\":{\"duration\":\"PT4M13S\"}}";
    }

    @Test
    public void searchShowsTheResultsPagesOnAndRecordsTheQuery() throws Exception {
        // Queue order: the id search with next page token P2, the details for v1 and v2, then the
        // second page's ids and the details for v3.
        server.enqueue(json("{\"nextPageToken\":\"P2\",\"items\":[{\"id\":{\"videoId\":\"v1\"}},{\"id\":{\"videoId\":\"v2\"}}]}"));
        // The title holds an &amp; entity so the row can be checked for decoded text.
        server.enqueue(json("{\"items\":[" + video("v1", "Cats &amp; dogs") + "," + video("v2", "Two") + "]}"));
        server.enqueue(json("{\"items\":[{\"id\":{\"videoId\":\"v3\"}}]}"));
        server.enqueue(json("{\"items\":[" + video("v3", "Three") + "]}"));

        fragment.searchView.setQuery("cats", true);
        // Three items means both pages were fetched: two from the first page and one from the page
        // at P2.
        StartTest.waitFor(() -> fragment.adapter.getItemCount() == 3);

        SearchVideo first = fragment.adapter.differ.getItem(0);
        RecyclerView list = activity.findViewById(R.id.recycler_view_list);
        StartTest.waitFor(() -> list.getChildCount() > 0);
        // The &amp; entity appears as a plain ampersand in the row.
        assertEquals("Cats & dogs", ((TextView) list.getChildAt(0).findViewById(R.id.youtubeVideoTitle)).getText().toString());
        assertEquals("4:13", first.duration);
        assertEquals("Cat Channel", first.channel);
        assertEquals("v3", fragment.adapter.differ.getItem(2).videoId);
        // takeRequest returns requests in the order they were sent: the search, then the details
        // with comma-joined ids, then the next search carrying pageToken P2.
        RecordedRequest search = server.takeRequest();
        assertEquals("/youtube/v3/search", search.getRequestUrl().encodedPath());
        assertEquals("cats", search.getRequestUrl().queryParameter("q"));
        assertEquals("test-key", search.getRequestUrl().queryParameter("key"));
        assertEquals("v1,v2", server.takeRequest().getRequestUrl().queryParameter("id"));
        assertEquals("P2", server.takeRequest().getRequestUrl().queryParameter("pageToken"));
        // The query is stored in history under the fragment's query type, and column 1 of the
        // first row holds its text.
        try (Cursor history = HistoryManager.getEntries(RuntimeEnvironment.getApplication(), YoutubeSearchFragment.QUERY_TYPE)) {
            assertTrue(history.moveToFirst());
            assertEquals("cats", history.getString(1));
        }

        // A click on a result opens the player with its videoId.
        list.getChildAt(1).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeFullscreenActivity.class.getName(), player.getComponent().getClassName());
        // The id travels in the i_bundle Bundle, the same form the fullscreen test uses to launch
        // the player.
        assertEquals("v2", player.getBundleExtra("i_bundle").getString("videoId"));
    }

    @Test
    public void anEmptySearchDoesNothing() throws Exception {
        // Submits a query made only of spaces.
        fragment.searchView.setQuery("   ", true);
        // Half a second of looper time, a real sleep for background threads, and another idle give
        // any search that did start the chance to reach the server and the list before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // Nothing reached the server, no rows exist and no query was recorded in history.
        assertEquals(0, server.getRequestCount());
        assertEquals(0, fragment.adapter.getItemCount());
        try (Cursor history = HistoryManager.getEntries(RuntimeEnvironment.getApplication(), YoutubeSearchFragment.QUERY_TYPE)) {
            assertEquals(0, history.getCount());
        }
    }

    @Test
    public void aRowShowsOnlyItsOwnVideoAndAnUnboundRowIgnoresTaps() throws Exception {
        server.enqueue(json("{\"items\":[{\"id\":{\"videoId\":\"v1\"}},{\"id\":{\"videoId\":\"v2\"}}]}"));
        // The second video has only an id and a title, with no duration or statistics.
        server.enqueue(json("{\"items\":[" + video("v1", "One") + ",{\"id\":\"v2\",\"snippet\":{\"title\":\"Two\"}}]}"));
        fragment.searchView.setQuery("cats", true);
        StartTest.waitFor(() -> fragment.adapter.getItemCount() == 2);

        // One holder bound in turn to videos without and with a duration and a view count.
        RecyclerView list = activity.findViewById(R.id.recycler_view_list);
        // The holder comes straight from the adapter rather than from the RecyclerView, so it is
        // never attached to a row.
        YoutubeSearchAdapter.VideoViewHolder holder = fragment.adapter.onCreateViewHolder(list, 0);
        // Binds v2, then v1, then v2 again, so the checks show that each bind sets its own views
        // rather than keeping the previous video's.
        fragment.adapter.onBindViewHolder(holder, 1);
        fragment.adapter.onBindViewHolder(holder, 0);
        // Bound to v1, which has full details, the container is visible.
        assertEquals(View.VISIBLE, holder.viewContainer.getVisibility());
        fragment.adapter.onBindViewHolder(holder, 1);
        // Bound back to v2, which has no duration, the duration view is hidden again.
        assertEquals(View.GONE, holder.duration.getVisibility());

        // Not bound to a row, its position is -1: a tap or a long press does nothing.
        holder.itemView.performClick();
        // A null menu is passed, so the unbound holder must return before it touches the menu.
        holder.onCreateContextMenu(null, holder.itemView, null);
        // Neither the tap nor the long press started any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Searched again, the same video with a new title: its row is bound again.
        server.enqueue(json("{\"items\":[{\"id\":{\"videoId\":\"v1\"}}]}"));
        server.enqueue(json("{\"items\":[" + video("v1", "One renamed") + "]}"));
        fragment.searchView.setQuery("cats", true);
        // Waiting for one item and one child, then idling, lets the rebind of the v1 row land
        // before its title is read.
        StartTest.waitFor(() -> fragment.adapter.getItemCount() == 1 && list.getChildCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("One renamed", ((TextView) list.getChildAt(0).findViewById(R.id.youtubeVideoTitle)).getText().toString());
    }
}
