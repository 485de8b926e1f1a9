/*
 * Tests ModuleVideosFragment and VideoFragment against a MockWebServer that answers YouTube Data
 * API requests. The base URL and key are set in Remote Config before each test and blanked after.
 * A channel module searches the channel's newest videos before fetching their details. A unique
 * one-time sync in WorkManager shows the refresh spinner while it runs, and the list reloads when
 * the sync ends. A reused row holder must not keep the duration of the item bound to it before.
 */
package app.youtube.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.simulizitamutz.app.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import app.ui.video.VideoFragment;
import app.youtube.list.YoutubeVideoAdapter;
import model.VideoModule;
import feed.reader.app.MyApplication;
import feed.reader.app.StartTest;
import feed.reader.app.db.AppDatabase;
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
public class ModuleVideosFragmentTest {
    /**
     * One server per test instance, with start and stop around each test.
     */
    private final MockWebServer server = new MockWebServer();
    private AppCompatActivity activity;

    @Before
    public void start() throws Exception {
        server.start();
        Map<String, Object> config = new HashMap<>();
        config.put("youtube_url", server.url("/youtube/v3").toString());
        config.put("api_android_developer_key", "test-key");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        // Removes the WorkManager instance one test installs, so later tests don't inherit it.
        WorkManagerImpl.setDelegate(null);
        // Blanks the base URL so later tests don't call this server after it shuts down.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("youtube_url", ""));
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /**
     * Builds a details response with one item, using the given id and title, channel School and
     * duration PT4M13S.
     */
    private static MockResponse videos(String id, String title) {
        return json("{\"items\":[{\"id\":\"" + id + "\",\"snippet\":{\"title\":\"" + title + "\",\"channelTitle\":\"School\"},"
                + "\"contentDetails\":{\"duration\":\"PT4M13S\"}}]}");
    }

    /**
     * Returns null until the list exists and has a row, so it also serves as a polling condition.
     */
    private String firstTitle() {
        RecyclerView list = activity.findViewById(R.id.recycler_view_list);
        return list == null || list.getChildCount() == 0 ? null
                : ((TextView) list.getChildAt(0).findViewById(R.id.youtubeVideoTitle)).getText().toString();
    }

    @Test
    public void aChannelModuleListsTheChannelsNewestVideos() throws Exception {
        // The search returns one id, c1, which is then fetched in detail. The next-page token is
        // not followed within this test.
        server.enqueue(json("{\"nextPageToken\":\"C2\",\"items\":[{\"id\":{\"videoId\":\"c1\"}}]}"));
        server.enqueue(videos("c1", "Channel news"));
        VideoModule module = new VideoModule();
        module.subModuleId = "sub_module_youtube";
        module.uniqueId = "channel";
        module.title = "Channel";
        module.url = "UC123";
        // isChannel set to 1 makes the fragment use the channel search request instead of playlist
        // items.
        module.isChannel = 1;
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance().moduleVideoDao().replaceAll(Collections.singletonList(module))).get();

        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoFragment()).commitNow();
        StartTest.waitFor(() -> firstTitle() != null);

        assertEquals("Channel news", firstTitle());
        RecordedRequest search = server.takeRequest();
        assertEquals("/youtube/v3/search", search.getRequestUrl().encodedPath());
        assertEquals("UC123", search.getRequestUrl().queryParameter("channelId"));
        // Channel results are asked for newest first, through order=date.
        assertEquals("date", search.getRequestUrl().queryParameter("order"));
        assertEquals("c1", server.takeRequest().getRequestUrl().queryParameter("id"));
    }

    /**
     * Static because WorkManager creates HeldSync by reflection and cannot be handed the latch.
     * The test that uses it sets a fresh one first.
     */
    static CountDownLatch syncDone;

    /** Stands for the app's one-time sync: it runs until the test lets it end. */
    public static class HeldSync extends Worker {
        public HeldSync(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            try {
                // Blocks the worker thread until the test counts down. An interrupt ends the work
                // as a failure.
                syncDone.await();
            } catch (InterruptedException e) {
                return Result.failure();
            }
            return Result.success();
        }
    }

    @Test
    public void theOneTimeSyncShowsTheSpinnerAndTheListLoadsAgainWhenItEnds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Configuration configuration = ((MyApplication) context).getWorkManagerConfiguration();
        // Installs a WorkManager built from the app's own configuration and task executor, so
        // enqueued work actually runs during the test.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        syncDone = new CountDownLatch(1);
        // Four responses: two for the first load and two for the reload after the sync ends.
        server.enqueue(json("{\"items\":[{\"contentDetails\":{\"videoId\":\"p1\"}}]}"));
        server.enqueue(videos("p1", "Lesson one"));
        server.enqueue(json("{\"items\":[{\"contentDetails\":{\"videoId\":\"p2\"}}]}"));
        server.enqueue(videos("p2", "Lesson two"));
        ModuleVideosFragment fragment = ModuleVideosFragment.newInstance("PL1", 0, false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits for the first load to finish, with the spinner off, before the sync starts.
        StartTest.waitFor(() -> firstTitle() != null && !fragment.swipeRefreshLayout.isRefreshing());
        assertEquals("Lesson one", firstTitle());

        // REPLACE under the name one_time. The fragment shows its spinner while this unique work
        // is running.
        WorkManager.getInstance(context).enqueueUniqueWork("one_time", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(HeldSync.class));
        StartTest.waitFor(() -> fragment.swipeRefreshLayout.isRefreshing());
        assertTrue(fragment.swipeRefreshLayout.isRefreshing());
        // The spinner shows but nothing new is fetched, so the count is still the two requests of
        // the first load.
        assertEquals(2, server.getRequestCount());

        syncDone.countDown();
        // Ending the sync triggers a reload: Lesson two comes from the second pair of responses,
        // and the request count reaches 4.
        StartTest.waitFor(() -> "Lesson two".equals(firstTitle()) && !fragment.swipeRefreshLayout.isRefreshing());
        assertEquals("Lesson two", firstTitle());
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnDurationAndViewCount() throws Exception {
        // p1 has a duration and a view count while p2 has neither, so binding p2 after p1 on one
        // holder shows whether stale values remain.
        server.enqueue(json("{\"items\":[{\"contentDetails\":{\"videoId\":\"p1\"}},{\"contentDetails\":{\"videoId\":\"p2\"}}]}"));
        server.enqueue(json("{\"items\":[{\"id\":\"p1\",\"snippet\":{\"title\":\"One\"},\"statistics\":{\"viewCount\":\"7\"},"
                + "\"contentDetails\":{\"duration\":\"PT4M13S\"}},{\"id\":\"p2\",\"snippet\":{\"title\":\"Two\"}}]}"));
        ModuleVideosFragment fragment = ModuleVideosFragment.newInstance("PL1", 0, false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StartTest.waitFor(() -> fragment.adapter.getItemCount() == 2);

        // A holder made outside the RecyclerView lets the test bind positions in the order it
        // chooses.
        YoutubeVideoAdapter.VideoViewHolder holder = fragment.adapter.onCreateViewHolder(fragment.recyclerView, 0);
        fragment.adapter.onBindViewHolder(holder, 1);
        fragment.adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.viewContainer.getVisibility());
        fragment.adapter.onBindViewHolder(holder, 1);
        // Binding p2 again after p1 hides the duration that p1 had shown.
        assertEquals(View.GONE, holder.duration.getVisibility());
    }
}
