/*
 * Robolectric tests that drive a VastVideoView's callbacks and check three things: what reaches an
 * InterstitialAd listener, what the MockWebServer receives, and which views appear. setUp builds
 * the path an event takes: an a_2 adapter whose listener is the ad's AdapterListener, a
 * VastController.Load over that adapter, and interaction and event callbacks on the view that
 * share that Load. Each test then starts one callback, either through AdEventForwarder or through
 * PlayerCallbackRunnable with a number that picks the kind of callback. Listener calls are not in
 * adEvents as soon as the call returns, so idleUntilAdEvents polls the main looper until they
 * appear.
 */
package ad.video.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.yahoo.ads.interstitialvastadapter.a_2;
import com.yahoo.ads.u_2;

import ad.interstitial.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The VAST view's callbacks as the overlay web view and the player hand them on. */
@RunWith(RobolectricTestRunner.class)
public class PlayerCallbacksTest {

    /**
     * Serves the tracker and image URLs used by the tests and records each request, which
     * takeRequest then returns in order.
     */
    final MockWebServer server = new MockWebServer();
    /**
     * Names of listener calls in arrival order; onEvent records "eventId from source", so the
     * source check in the completion test can compare whole strings.
     */
    final List<String> adEvents = new ArrayList<>();
    VastVideoView video;

    @Before
    public void setUp() throws Exception {
        server.start();
        InterstitialAd ad = new InterstitialAd(new InterstitialAd.Listener() {
            @Override public void onClicked(InterstitialAd ad) { adEvents.add("clicked"); }
            @Override public void onAdLeftApplication(InterstitialAd ad) { adEvents.add("left"); }
            @Override public void onError(InterstitialAd ad, u_2 error) { adEvents.add("error"); }
            @Override public void onEvent(InterstitialAd ad, String source, String eventId, Map<String, Object> args) {
                adEvents.add(eventId + " from " + source);
            }
        });
        a_2 adapter = new a_2();
        // Assigning the ad's inner AdapterListener to adapter.c is what makes the adapter's calls
        // reach the recording listener above.
        adapter.c = ad.new AdapterListener();
        VastController.Load load = new VastController.Load(new VastController(adapter), null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        video = new VastVideoView(activity);
        activity.setContentView(video);
        // Both callbacks wrap the same Load, so clicks and player events go through one controller
        // and one adapter.
        video.interactionListener = new VastController.InteractionCallback(load);
        video.eventListener = new VastController.EventCallback(load);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls at most 500 times, sleeping 10 ms and idling the main looper each time, which is about
     * 5 seconds. It stops as soon as adEvents holds count entries. On timeout it returns without
     * failing, and the assertion that follows reports the shortfall.
     */
    void idleUntilAdEvents(int count) throws InterruptedException {
        for (int i = 0; i < 500 && adEvents.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anOverlayClickFiresItsTrackersAndLeavingTheAppReachesTheAdListener() throws Exception {
        // The overlay has a single click tracker that points at the server, so the request that
        // follows can only come from the overlay click.
        video.vastAd.extension = new VastModel.Extension();
        video.vastAd.extension.overlay = new VastModel.Overlay();
        video.vastAd.extension.overlay.clickTrackers.add(server.url("/overlay-click").toString());
        AdEventForwarder forwarder = new AdEventForwarder(video);

        forwarder.onClicked();
        // takeRequest waits up to 5 seconds; if no request arrives it returns null and getPath
        // throws, which fails the test.
        assertEquals("/overlay-click", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        idleUntilAdEvents(1);
        assertEquals(List.of("clicked"), adEvents);

        // Leaving the app is appended after the click, so the list shows the listener calls in the
        // order they were forwarded.
        forwarder.onAdLeftApplication();
        idleUntilAdEvents(2);
        assertEquals(List.of("clicked", "left"), adEvents);
    }

    @Test
    public void theBackgroundImageIsFetchedAndShownOverTheBackgroundColour() throws Exception {
        // ImageIO encodes a real 4 by 4 PNG, so the image decode on the device side succeeds and
        // an ImageView with a drawable can be added.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        video.adContent.backgroundImage = new VastModel.Image();
        video.adContent.backgroundImage.url = server.url("/background.png").toString();
        video.adContent.backgroundImage.backgroundColor = "#336699";

        // Code 0 runs the background path: the image is fetched from the server, then an ImageView
        // is placed in backgroundFrame and the frame's background is set to the parsed colour.
        new PlayerCallbackRunnable(video, 0).run();
        // Idling runs the UI work that the fetch posted to the main looper; without it the frame
        // would still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, video.backgroundFrame.getChildCount());
        ImageView image = (ImageView) video.backgroundFrame.getChildAt(0);
        assertTrue(image.getDrawable() != null);
        assertEquals(Color.parseColor("#336699"), ((ColorDrawable) video.backgroundFrame.getBackground()).getColor());
    }

    @Test
    public void aFailedBackgroundFetchLeavesTheFrameEmpty() throws Exception {
        // A 404 makes the fetch fail, so no ImageView should be added.
        server.enqueue(new MockResponse().setResponseCode(404));
        video.adContent.backgroundImage = new VastModel.Image();
        video.adContent.backgroundImage.url = server.url("/missing.png").toString();

        new PlayerCallbackRunnable(video, 0).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, video.backgroundFrame.getChildCount());
    }

    @Test
    public void theEndOfTheVideoReachesTheAdListenerAsAnEvent() throws Exception {
        // Code 4 reports the end of playback as a listener event whose id is onVideoComplete and
        // whose source is a_2.g.
        new PlayerCallbackRunnable(video, 4).run();
        idleUntilAdEvents(1);
        assertEquals(List.of("onVideoComplete from " + a_2.g), adEvents);
    }

    @Test
    public void theCloseButtonIsEnabledWhenSkippingUnlessTheReplayButtonShows() {
        // Code 3 is the skip point: the countdown is hidden and the close button is shown and
        // enabled.
        new PlayerCallbackRunnable(video, 3).run();
        assertEquals(View.GONE, video.skipCountdown.getVisibility());
        assertEquals(View.VISIBLE, video.closeButton.getVisibility());
        assertTrue(video.closeButton.isEnabled());

        // With the replay button visible and the close button gone, running code 3 again leaves
        // the close button gone.
        video.closeButton.setVisibility(View.GONE);
        video.replayButton.setVisibility(View.VISIBLE);
        new PlayerCallbackRunnable(video, 3).run();
        assertEquals(View.GONE, video.closeButton.getVisibility());
    }
}
