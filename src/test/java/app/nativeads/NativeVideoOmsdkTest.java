/*
 * Feeds video playback steps to a VideoAdSession and checks the events that reach two places: the
 * app's NativeAd listener, and an OmsdkAdSession whose state publisher records each event it
 * publishes. session() wires media and ad event objects around that shared measurement session, a
 * player reporting 30000 ms and volume 0.5, and a listener that collects event ids. Each step is
 * posted to the session and the main looper is idled, so a step finishes before the next one is
 * posted.
 */
package app.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yahoo.ads.k0_2;

import ad.omsdk.AppComponent;
import adsession.AdEvents;
import adsession.OmsdkAdSession;

import video.listener.MediaTaskRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeVideoOmsdkTest {

    /**
     * Shared by the event objects each session() builds, so its published list shows everything
     * the session sent to measurement.
     */
    final OmsdkAdSession omsdk = new OmsdkAdSession();
    final List<String> appEvents = new ArrayList<>();

    VideoAdSession session() {
        VideoAdSession session = new VideoAdSession();
        session.mediaEvents = new AppComponent(omsdk);
        session.adEvents = new AdEvents(omsdk);
        // Fixed duration and volume keep the quartile and volume results exact.
        session.videoPlayer = new k0_2() {
            @Override public int getDuration() { return 30000; }
            @Override public float getVolume() { return 0.5f; }
            @Override public void replay() {}
        };
        session.listener = new NativeAd.Listener() {
            @Override public void onClicked(NativeComponent component) {}
            @Override public void onAdLeftApplication() {}
            @Override public void onEvent(String source, String eventId, Map<String, Object> eventParams) {
                appEvents.add(eventId);
            }
        };
        return session;
    }

    /**
     * Idling the main looper runs the posted step, plus anything it posts in turn, before
     * returning.
     */
    static void run(VideoAdSession session, Runnable step) {
        session.post(step);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playbackQuartilesReachTheAdListenerAndOpenMeasurement() {
        VideoAdSession session = session();
        // Seven steps give seven measurement events in step order. The listener sees five of them,
        // because the loaded and click events go to measurement only.
        run(session, new VideoPlaybackRunnable(session, 6));
        run(session, new VideoPlaybackRunnable(session, 1));
        run(session, new VideoProgressRunnable(session, 3));
        run(session, new VideoProgressRunnable(session, 4));
        run(session, new OmsdkEventRunnable(session, 0));
        run(session, new VideoPlaybackRunnable(session, 4));
        run(session, new VideoProgressRunnable(session, 2));

        assertEquals(List.of("videoStart", "videoFirstQuartile", "videoMidpoint", "videoThirdQuartile", "videoComplete"), appEvents);
        assertEquals(List.of("loaded", "start", "firstQuartile", "midpoint", "thirdQuartile", "click", "complete"),
                omsdk.statePublisher.published);
        assertTrue(session.completed);
    }

    @Test
    public void thePlayersQuartileStatesReachTheAdListenerAndOpenMeasurement() {
        VideoAdSession session = session();
        for (int state = 0; state <= 4; state++) {
            // States 0 to 4 are driven in turn. Only three produce quartile events, and afterwards
            // session.volume equals the player's 0.5.
            new MediaTaskRunner(session, state, 1).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0.5f, session.volume, 0f);
        assertEquals(List.of("videoFirstQuartile", "videoMidpoint", "videoThirdQuartile"), appEvents);
        assertEquals(List.of("firstQuartile", "midpoint", "thirdQuartile"), omsdk.statePublisher.published);
    }

    @Test
    public void aStartAfterAPauseResumesAndAStartAfterCompletionStartsAgain() {
        VideoAdSession session = session();
        run(session, new VideoPlaybackRunnable(session, 1));
        // Played time set between the first start and the pause survives the next start, which
        // publishes resume and leaves playedMillis at 4000.
        session.viewabilityTracker.playedMillis = 4000;
        run(session, new VideoProgressRunnable(session, 0));
        run(session, new VideoPlaybackRunnable(session, 1));
        assertEquals(4000, session.viewabilityTracker.playedMillis);
        assertEquals(List.of("start", "pause", "resume"), omsdk.statePublisher.published);

        run(session, new VideoProgressRunnable(session, 2));
        // After completion, the same start step resets playedMillis to 0 and counts as a new start
        // for both listener and measurement.
        run(session, new VideoPlaybackRunnable(session, 1));
        assertEquals(0, session.viewabilityTracker.playedMillis);
        assertEquals(List.of("videoStart", "videoComplete", "videoStart"), appEvents);
        assertEquals(List.of("start", "pause", "resume", "complete", "start"), omsdk.statePublisher.published);
    }

    @Test
    public void aFinishedMeasurementSessionGetsNoMoreEvents() {
        VideoAdSession session = session();
        // With the measurement session marked finished, the steps still reach the app listener but
        // publish nothing.
        omsdk.finished = true;
        run(session, new VideoProgressRunnable(session, 3));
        run(session, new VideoProgressRunnable(session, 4));
        assertEquals(List.of("videoFirstQuartile", "videoMidpoint"), appEvents);
        assertTrue(omsdk.statePublisher.published.isEmpty());
    }
}
