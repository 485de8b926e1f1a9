package analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen and timing state of the running session, kept by ScreenTrackingCallbacks.
 */
public final class FlurrySession {
    public final Map<String, TimedEvent> activityEvents = new HashMap<>();
    public final boolean enabled;
    public boolean changingConfigurations;
    public int activityCount;
    public long lastTransitionNanos = System.nanoTime();
    public long lastInteractionNanos = lastTransitionNanos;
    public TimedEvent currentEvent;

    public FlurrySession(boolean enabled) {
        this.enabled = enabled;
    }

    /** Logs a duration in ms for a screen. */
    public static void logEvent(String name, String screen, long millis) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fl.current.screen", screen);
        params.put("fl.duration", Long.toString(millis));
        EventLogger.getInstance().logEvent(name, params, false, false);
    }
}
