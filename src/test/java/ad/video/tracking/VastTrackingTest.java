/*
 * Robolectric tests of VastVideoView tracking and controls: trackers that fire once, a companion
 * image that waits for its offset and tracks clicks, the click-through control, completion with
 * end card and replay, the skip countdown, and the load result with its timeout. The server's
 * dispatcher answers every path with an empty response, so tests fire any number of trackers
 * without queuing replies. An InterstitialAd listener records clicks, leaving the app, and errors
 * with their codes. The player set here reports 20000 ms and flags replay calls.
 */
package ad.video.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.yahoo.ads.interstitialvastadapter.a_2;
import com.yahoo.ads.k0_2;
import com.yahoo.ads.u_2;

import ad.interstitial.InterstitialAd;
import ad.omsdk.AppComponent;
import adsession.AdEvents;
import adsession.OmsdkAdSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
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
public class VastTrackingTest {

    final MockWebServer server = new MockWebServer();
    final List<String> adEvents = new ArrayList<>();
    final a_2 adapter = new a_2();
    final OmsdkAdSession omsdk = new OmsdkAdSession();
    VastController controller;
    VastVideoView video;
    boolean replayed;

    @Before
    public void setUp() throws Exception {
        // A dispatcher answers each request as it comes, unlike a queue that would run dry; every
        // path gets an empty 200.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse();
            }
        });
        server.start();
        InterstitialAd ad = new InterstitialAd(new InterstitialAd.Listener() {
            @Override public void onClicked(InterstitialAd ad) { adEvents.add("clicked"); }
            @Override public void onAdLeftApplication(InterstitialAd ad) { adEvents.add("left"); }
            // Errors are recorded with their error code, so a test can tell which failure was
            // reported.
            @Override public void onError(InterstitialAd ad, u_2 error) { adEvents.add("error " + error.errorCode); }
        });
        adapter.c = ad.new AdapterListener();
        controller = new VastController(adapter);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        video = new VastVideoView(activity);
        activity.setContentView(video);
        // The Load has no load listener here; only the load test builds one with a listener.
        video.interactionListener = new VastController.InteractionCallback(new VastController.Load(controller, null));
        video.omsdk = new AppComponent(omsdk);
        video.videoPlayer = new k0_2() {
            @Override public int getDuration() { return 20000; }
            @Override public float getVolume() { return 1f; }
            @Override public void replay() { replayed = true; }
        };
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    String url(String path) {
        return server.url(path).toString();
    }

    /**
     * Takes exactly count requests, each waiting up to 5 seconds. A timeout adds null to the set,
     * which then fails an equality check. The set ignores order and merges duplicates, so a
     * repeated fetch is caught by a later null check, not here.
     */
    Set<String> requestedPaths(int count) throws InterruptedException {
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < count; i++) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            paths.add(request == null ? null : request.getPath());
        }
        return paths;
    }

    void idleUntilAdEvents(int count) throws InterruptedException {
        for (int i = 0; i < 500 && adEvents.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void eachTrackerIsFetchedOnceWhateverTheTicks() throws Exception {
        VastModel.Tracker q1 = new VastModel.Tracker(VastModel.TrackableEvent.firstQuartile, url("/q1"));
        VastModel.Tracker wrapperQ1 = new VastModel.Tracker(VastModel.TrackableEvent.firstQuartile, url("/wrapper-q1"));
        VastModel.Tracker progress = new VastModel.ProgressEvent(url("/p5"), "00:00:05");
        // Wrapper trackers are kept apart from the creative's trackers and fetched through
        // getWrapperTrackers.
        video.vastAd.wrapperTrackingEvents.put(VastModel.TrackableEvent.firstQuartile, List.of(wrapperQ1));

        // Each list is fired at 5000 ms and again at 5250 ms. Only three requests arrive, and the
        // 500 ms null wait after them shows that the second round fetched nothing.
        video.fireTrackers(List.of(q1, progress), 5000);
        video.fireTrackers(video.getWrapperTrackers(VastModel.TrackableEvent.firstQuartile), 5000);
        video.fireTrackers(List.of(q1, progress), 5250);
        video.fireTrackers(video.getWrapperTrackers(VastModel.TrackableEvent.firstQuartile), 5250);

        assertEquals(Set.of("/q1", "/p5", "/wrapper-q1"), requestedPaths(3));
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aCompanionWaitsForItsOffsetAndAClickIsTrackedAndOpened() throws Exception {
        VastModel.AdData companion = new VastModel.AdData();
        companion.resource = new VastModel.Resource();
        companion.resource.imageUrl = url("/companion.png");
        // An offset of 5000 keeps the new view INVISIBLE until ShowImageViewRunnable shows it.
        companion.settings.add("5000");
        companion.clickTracking = new VastModel.ClickTracking();
        // clickTracking.url is opened as an activity on click, while trackingUrls are fetched.
        companion.clickTracking.url = "https://advertiser.example/offer";
        companion.clickTracking.trackingUrls.add(url("/companion-click"));
        TrackedImageView image = new TrackedImageView(video.getContext(), companion, 0);
        image.setInteractionListener(video.interactionListener);
        assertEquals(View.INVISIBLE, image.getVisibility());
        new ShowImageViewRunnable(image).run();
        assertEquals(View.VISIBLE, image.getVisibility());

        image.performClick();
        // One request is the image load and the other is the click tracker; a set is used because
        // their order is not fixed.
        assertEquals(Set.of("/companion.png", "/companion-click"), requestedPaths(2));
        idleUntilAdEvents(2);
        assertEquals("https://advertiser.example/offer",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Both clicked and left are expected, but compared as a set because their order is not
        // asserted.
        assertEquals(Set.of("clicked", "left"), new HashSet<>(adEvents));

        // With an offset of 0, a new view is visible from construction.
        companion.settings.set(0, "0");
        assertEquals(View.VISIBLE, new TrackedImageView(video.getContext(), companion, 0).getVisibility());
    }

    @Test
    public void theClickThroughControlOpensTheAdvertiserAndTheVideoClickIsMeasured() throws Exception {
        video.adContent.clickThroughUrl = "https://advertiser.example/";
        // Run in this order, code 1 then code 0, the asserts show the advertiser URL opened,
        // "left" recorded before "clicked", two adapter interactions counted, and one OMSDK click
        // published.
        new ControlClickListener(video, 1).onClick(video.videoView);
        new ControlClickListener(video, 0).onClick(video.videoView);
        shadowOf(Looper.getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        assertEquals("https://advertiser.example/", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(List.of("left", "clicked"), adEvents);
        assertEquals(2, adapter.interactions);
        assertEquals(List.of("click"), omsdk.statePublisher.published);
    }

    @Test
    public void completionShowsTheEndCardAClickOnReplayPlaysAgainWithoutAnAdChoicesIconAndCloseFinishes() {
        List<Object> rewards = new ArrayList<>();
        // A subscriber on the reward topic counts reward events; one is expected at completion
        // because rewardInfo.reward is set.
        events.EventPublisher.subscribe("com.yahoo.ads.reward", (topic, event) -> rewards.add(topic));
        video.rewardInfo.reward = "coins";
        video.state = 1;

        // Code 3 is completion: "complete" is published, the reward is sent, the end card and
        // replay button show, and the video view is hidden.
        new PlayerEventRunnable(video, 3).run();
        assertEquals(List.of("complete"), omsdk.statePublisher.published);
        assertEquals(1, rewards.size());
        assertEquals(View.VISIBLE, video.endCardView.getVisibility());
        assertEquals(View.VISIBLE, video.replayButton.getVisibility());
        assertEquals(View.GONE, video.videoView.getVisibility());

        // A replay click restarts the player, hides the AdChoices icon and the end card, sets
        // state back to 1, keeps the screen on, and shows the video and close button again.
        assertTrue(video.replayButton.performClick());
        assertTrue(replayed);
        assertEquals(View.GONE, video.adChoicesView.getVisibility());
        assertEquals(1, video.state);
        assertTrue(video.getKeepScreenOn());
        assertEquals(View.GONE, video.endCardView.getVisibility());
        assertEquals(View.VISIBLE, video.videoView.getVisibility());
        assertEquals(View.VISIBLE, video.closeButton.getVisibility());

        // Close code 1 finishes the hosting activity.
        new ReplayOrCloseClickListener(video, 1).onClick(video.closeButton);
        assertTrue(((Activity) video.getContext()).isFinishing());
    }

    @Test
    public void theSkipCountdownShowsTheSecondsLeftAndSwallowsClicks() {
        video.countdownView.setVisibility(View.GONE);
        new PlayerEventTask(video, 4, 0).run();
        assertEquals(View.VISIBLE, video.countdownView.getVisibility());
        assertEquals("4", video.countdownView.getText().toString());
        // performClick returns true, so the countdown has a click listener, yet no ad event is
        // recorded: the click is consumed.
        assertTrue(video.countdownView.performClick());
        assertTrue(adEvents.isEmpty());
    }

    @Test
    public void aLoadReportsItsResultUnlessItTimedOut() {
        List<Object> results = new ArrayList<>();
        a_2.a loadListener = results::add;
        video.creative = new VastModel.Creative();
        // The skip offset "00:00:05" is parsed to 5000 ms for the view and reported to OMSDK as
        // 5.0 seconds.
        video.creative.linear.skipOffset = "00:00:05";
        video.adEvents = new AdEvents(omsdk);
        VastController.Load load = new VastController.Load(controller, loadListener);
        video.loadCallback = new VastController.LoadCallback(load);

        // Code 1 finishes the load; a null result passed to the load listener means success.
        new OmsdkEventRunnable(video, 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, video.skipOffsetMillis);
        assertEquals(5.0f, video.adEvents.loadedProperties.skipOffset, 0f);
        assertEquals(1, results.size());
        assertNull(results.get(0));

        // After the controller is marked as timed out, the same load reports a u_2 with error code
        // -8, and loadTimer is left null.
        new MarkTimedOutRunnable(controller).run();
        new OmsdkEventRunnable(video, 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-8, ((u_2) results.get(1)).errorCode);
        assertSame(null, controller.loadTimer);
    }
}
