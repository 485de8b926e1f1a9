/*
 * Robolectric tests that feed ProgressTracker playback positions in milliseconds and check the
 * results. The view has a player reporting a 20000 ms duration and an OmsdkAdSession. Each tick is
 * checked for which tracker URLs reach the MockWebServer, which quartiles reach OMSDK, when
 * companion and overlay views appear, and how the skip countdown and close button change.
 * requestsAfterTick runs one tick on the calling thread, idles the main looper, then collects
 * every request that arrives, so each call shows what that single tick fired.
 */
package ad.video.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.ads.k0_2;
import com.yahoo.ads.webview.b_2;

import ad.omsdk.AppComponent;
import adsession.OmsdkAdSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressTrackerTest {

    final MockWebServer server = new MockWebServer();
    /**
     * Its statePublisher keeps the names of the events the view publishes, which the test compares
     * after all the ticks.
     */
    final OmsdkAdSession omsdk = new OmsdkAdSession();
    VastVideoView video;

    @Before
    public void setUp() throws Exception {
        server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        video = new VastVideoView(activity);
        activity.setContentView(video);
        video.omsdk = new AppComponent(omsdk);
        // The 20000 ms duration is what the quartile checks measure against: the first quartile is
        // passed by 5100, and both the midpoint and the third quartile by 16000.
        video.videoPlayer = new k0_2() {
            @Override public int getDuration() { return 20000; }
            @Override public float getVolume() { return 1f; }
            @Override public void replay() {}
        };
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Replaces the event's tracker list with a single tracker, so each event fires at most one
     * URL.
     */
    void track(VastModel.TrackableEvent event, VastModel.Tracker tracker) {
        video.creative.linear.trackingEvents.put(event, List.of(tracker));
    }

    /**
     * Keeps taking requests until a 300 ms wait returns null. Sorting makes the result independent
     * of the order in which requests arrive when one tick fires several.
     */
    List<String> requestsAfterTick(int position) throws InterruptedException {
        new ProgressTracker(video, position).run();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request; (request = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            paths.add(request.getPath());
        }
        paths.sort(null);
        return paths;
    }

    @Test
    public void ticksFireEachTrackerOnceShowTheCompanionAtItsOffsetAndCountDownTheSkip() throws Exception {
        video.creative = new VastModel.Creative();
        track(VastModel.TrackableEvent.firstQuartile, new VastModel.Tracker(VastModel.TrackableEvent.firstQuartile, server.url("/q1").toString()));
        track(VastModel.TrackableEvent.midpoint, new VastModel.Tracker(VastModel.TrackableEvent.midpoint, server.url("/mid").toString()));
        track(VastModel.TrackableEvent.thirdQuartile, new VastModel.Tracker(VastModel.TrackableEvent.thirdQuartile, server.url("/q3").toString()));
        // The progress offset 00:00:03 is 3000 ms, so it is due at the 3000 tick and not at the
        // 1200 tick.
        track(VastModel.TrackableEvent.progress, new VastModel.ProgressEvent(server.url("/p3").toString(), "00:00:03"));
        // The asserted digits match the remaining time rounded up to whole seconds: at 1200 ms,
        // 3800 ms remain and the view shows 4; at 3000 ms, 2000 ms remain and it shows 2. At 5100
        // the skip point has passed, so the countdown hides and the close button shows.
        video.skipOffsetMillis = 5000;
        VastModel.AdData companion = new VastModel.AdData();
        companion.resource = new VastModel.Resource();
        companion.resource.imageUrl = server.url("/companion.png").toString();
        // An offset setting of 8000 keeps the companion invisible at 5100 and visible by 16000.
        companion.settings.add("8000");
        TrackedImageView image = new TrackedImageView(video.getContext(), companion, 0);
        FrameLayout frame = new FrameLayout(video.getContext());
        frame.addView(image);
        // The companion sits inside a frame in companionContainer, which is where the tracker
        // finds it on each tick.
        video.companionContainer.addView(frame);
        // No tracker is due at 0, so the only request is the companion image fetch.
        assertEquals(List.of("/companion.png"), requestsAfterTick(0));

        assertEquals(List.of(), requestsAfterTick(1200));
        assertEquals("4", video.countdownView.getText().toString());
        assertEquals(List.of("/p3"), requestsAfterTick(3000));
        assertEquals("2", video.countdownView.getText().toString());
        assertEquals(View.GONE, video.closeButton.getVisibility());

        assertEquals(List.of("/q1"), requestsAfterTick(5100));
        assertEquals(View.GONE, video.countdownView.getVisibility());
        assertEquals(View.VISIBLE, video.closeButton.getVisibility());
        assertEquals(View.INVISIBLE, image.getVisibility());

        // A single jump from 5100 to 16000 crosses two quartile points, and both are fired in that
        // one tick.
        assertEquals(List.of("/mid", "/q3"), requestsAfterTick(16000));
        assertEquals(View.VISIBLE, image.getVisibility());
        // Ticking past points that have already fired requests nothing, so each tracker fires at
        // most once.
        assertEquals(List.of(), requestsAfterTick(17000));
        // Only the three quartiles reach OMSDK, in order; the progress tracker is fetched but not
        // published.
        assertEquals(List.of("firstQuartile", "midpoint", "thirdQuartile"), omsdk.statePublisher.published);
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void aTickOnAWorkerThreadShowsAndLoadsTheOverlayPastItsOffset() throws Exception {
        VastModel.Overlay overlay = new VastModel.Overlay();
        overlay.offset = "00:00:01";
        overlay.resource = new VastModel.Resource();
        overlay.resource.content = server.url("/overlay").toString();
        video.vastAd.extension = new VastModel.Extension();
        video.vastAd.extension.overlay = overlay;
        // The overlay web view starts GONE; the idle lets its setup on the main looper finish
        // before the tick.
        video.overlayWebView = new b_2(video.getContext(), false, null);
        video.overlayWebView.setVisibility(View.GONE);
        video.addView(video.overlayWebView);
        shadowOf(Looper.getMainLooper()).idle();

        // The tick runs off the main thread. The overlay request still goes out, but the view
        // becomes visible only after the main looper is idled, which means the visibility change
        // is posted to the main thread.
        Thread worker = new Thread(new ProgressTracker(video, 2000));
        worker.start();
        worker.join();
        assertEquals("/overlay", server.takeRequest(2, TimeUnit.SECONDS).getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, video.overlayWebView.getVisibility());
    }
}
