/*
 * Runs the video screen against a MockWebServer that answers YouTube Data API requests, with the
 * base URL and key taken from Remote Config defaults. Each test stores a playlist module in the
 * app database and waits for the list to render. The fragment then asks for the playlist items and
 * then for the details of each video id, and the test checks the row, the requests and what a
 * click or long press starts. The second test enters through the main activity's menu with
 * interstitials on. It checks that the player waits until the ad is dismissed, and that a later
 * report of the ad closing starts nothing more.
 */
package app.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.simulizitamutz.app.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import ads.AdBanners;
import ads.AppPrefs;
import app.youtube.list.YoutubeVideoAdapter;
import model.VideoModule;
import feed.reader.app.StartTest;
import feed.reader.app.db.AppDatabase;
import feed.reader.app.ui.activities.MainActivity;
import feed.reader.app.ui.activities.youtube.YoutubeFullscreenActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    @After
    public void reset() {
        // Blanks every key the tests set, so later tests read empty values.
        Map<String, Object> config = new HashMap<>();
        for (String key : new String[] {"youtube_url", "api_android_developer_key", "show_interstitial_youtube_module",
                "default_interstitial_ads_main_activity", "show_interstitial_main_activity"}) {
            config.put(key, "");
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // Turns interstitial fill back off after the test that turns it on.
        MobileAds.setFill(false);
    }

    /**
     * Responses declare JSON content, matching what the client expects to parse.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    @Test
    public void aModuleListsItsPlaylistVideosAClickPlaysOneAndALongPressSharesIt() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        Map<String, Object> config = new HashMap<>();
        config.put("youtube_url", server.url("/youtube/v3").toString());
        config.put("api_android_developer_key", "test-key");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // The first response answers the playlist request with one video id. The second answers
        // the details request for that id.
        server.enqueue(json("{\"items\":[{\"contentDetails\":{\"videoId\":\"p1\"}}]}"));
        // The duration is ISO 8601, so PT1H2M3S means 1 hour, 2 minutes and 3 seconds, which the
        // row shows as 1:02:03.
        server.enqueue(json("{\"items\":[{\"id\":\"p1\",\"snippet\":{\"publishedAt\":\"2024-01-02T03:04:05Z\",\"title\":\"Lesson one\","
                + "\"channelTitle\":\"School\"},\"statistics\":{\"viewCount\":\"7\"},\"contentDetails\":{\"duration\":\"PT1H2M3S\"}}]}"));
        VideoModule module = new VideoModule();
        module.subModuleId = "sub_module_youtube";
        module.uniqueId = "lessons";
        module.title = "Lessons";
        // The playlist id, which the request carries as playlistId.
        module.url = "PL123";
        // Writes on a separate thread and waits for it, so the module is stored before the
        // fragment starts reading.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance().moduleVideoDao().replaceAll(Collections.singletonList(module))).get();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideoFragment fragment = new VideoFragment();
        // commitNow attaches the fragment at once, but the list fills later, so the test polls for
        // a first row.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StartTest.waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view_list);
            return list != null && list.getChildCount() > 0;
        });

        // The module's title becomes the first tab's label.
        assertEquals("Lessons", fragment.tabs.getTabAt(0).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view_list);
        View row = list.getChildAt(0);
        assertEquals("Lesson one", ((TextView) row.findViewById(R.id.youtubeVideoTitle)).getText().toString());
        assertEquals("1:02:03", ((TextView) row.findViewById(R.id.duration)).getText().toString());
        assertEquals("School", ((TextView) row.findViewById(R.id.channel)).getText().toString());
        // Requests are taken in arrival order: the playlist lookup first, then the video lookup by
        // id.
        RecordedRequest playlist = server.takeRequest();
        assertEquals("/youtube/v3/playlistItems", playlist.getRequestUrl().encodedPath());
        assertEquals("PL123", playlist.getRequestUrl().queryParameter("playlistId"));
        assertEquals("p1", server.takeRequest().getRequestUrl().queryParameter("id"));

        // A click starts the fullscreen player, with the video id in the i_bundle extras.
        row.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeFullscreenActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("p1", player.getBundleExtra("i_bundle").getString("videoId"));

        // A long press opens a share dialog inside the tab's child fragment, and idling the looper
        // lets that transaction run. The share URL is the short youtu.be form of the id.
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list1 = fragment.getChildFragmentManager().getFragments().get(0);
        DialogFragment share = (DialogFragment) list1.getChildFragmentManager().getFragments().get(0);
        assertEquals("https://youtu.be/p1", share.requireArguments().getString("share_url"));
        server.shutdown();
    }

    @Test
    public void fromTheMainMenuAVideoWaitsForTheInterstitialThenPlaysOnce() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        Map<String, Object> config = new HashMap<>();
        config.put("youtube_url", server.url("/youtube/v3").toString());
        config.put("api_android_developer_key", "test-key");
        config.put("show_interstitial_youtube_module", "true");
        config.put("default_interstitial_ads_main_activity", "admob");
        config.put("show_interstitial_main_activity", "true");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        MobileAds.setFill(true);
        // The main activity loads an interstitial on start, and the test waits until it reports
        // ready.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.waitFor(main::isInterstitialReady);
        // After the main screen's own remote-config start, which activates the XML defaults and
        // stores the bundled video modules (a later store would reload the tabs mid-test).
        StartTest.waitFor(() -> !AppPrefs.getVideoModuleJsonVersion(main).isEmpty());
        // The test config is applied again because the main screen's start activated the XML
        // defaults over it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        server.enqueue(json("{\"items\":[{\"contentDetails\":{\"videoId\":\"p1\"}}]}"));
        server.enqueue(json("{\"items\":[{\"id\":\"p1\",\"snippet\":{\"title\":\"Lesson one\"}}]}"));
        VideoModule module = new VideoModule();
        module.subModuleId = "sub_module_youtube";
        module.uniqueId = "lessons";
        module.title = "Lessons";
        module.url = "PL123";
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance().moduleVideoDao().replaceAll(Collections.singletonList(module))).get();

        // Kept before the menu click so the test can later dismiss this exact ad.
        InterstitialAd ad = main.admobInterstitial;
        shadowOf(main).clickMenuItem(R.id.action_videos);
        StartTest.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.recycler_view_list);
            return list != null && list.getAdapter() instanceof YoutubeVideoAdapter && list.getChildCount() > 0;
        });
        RecyclerView list = main.findViewById(R.id.recycler_view_list);
        list.getChildAt(0).performClick();
        // The play is held back while the interstitial shows, so no player has started yet.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Dismissing the ad through its callback releases the pending play, and idling runs it on
        // the main thread.
        ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(YoutubeFullscreenActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("p1", player.getBundleExtra("i_bundle").getString("videoId"));

        // Reporting the ad closed a second time starts nothing more, so the video plays once.
        AdBanners.reportAdClosed(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        server.shutdown();
    }
}
