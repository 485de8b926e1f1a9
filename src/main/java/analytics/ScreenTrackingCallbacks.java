/*
 * Times screens and foreground/background spans from activity lifecycle callbacks and writes the
 * results into a shared session tracker. onActivityResumed and onActivityPaused keep a count of
 * resumed activities, so background time is logged only when the count goes from 0 to 1 and
 * foreground time only when it goes from 1 to 0, and neither is logged when a configuration change
 * caused the pause. Each resume creates a timed event keyed by the activity's toString. Its first
 * layout logs a screen-time event, and the matching pause logs a second one carrying the screen's
 * duration. onUserInteraction and onActivityStopped supply the interaction timestamp and stop time
 * that these events report.
 */
package analytics;

import android.app.Activity;
import android.view.ViewTreeObserver;

import java.util.HashMap;

public final class ScreenTrackingCallbacks implements ActivityLifecycleTracker.LifecycleCallbacks {
    public final FlurrySession sessionTracker;

    public ScreenTrackingCallbacks(final FlurrySession sessionTracker) {
        this.sessionTracker = sessionTracker;
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        FlurrySession sessionTracker = this.sessionTracker;
        // The same toString key used in onActivityResumed finds this activity's own event, even
        // when another activity has since become current.
        TimedEvent removed = this.sessionTracker.activityEvents.remove(activity.toString());

        // Stored so that the next resume can tell a rotation-style restart from a real return from
        // the background.
        sessionTracker.changingConfigurations = activity.isChangingConfigurations();
        sessionTracker = this.sessionTracker;
        if (--sessionTracker.activityCount == 0 && !this.sessionTracker.changingConfigurations) {
            activity.toString();

            long nano = System.nanoTime();
            sessionTracker = this.sessionTracker;
            // Nanoseconds become milliseconds: for example, 2,500,000,000 ns since the last
            // transition gives 2500 ms of foreground time.
            long diff = (long) ((nano - sessionTracker.lastTransitionNanos) / 1E06);
            this.sessionTracker.lastTransitionNanos = nano;
            sessionTracker = this.sessionTracker;
            if (sessionTracker.enabled) {
                FlurrySession.logEvent("fl.foreground.time", activity.getClass().getSimpleName(), diff);
            }
        }
        // The duration event is sent only if the layout event was already logged (finished), which
        // pairs each duration with a screen-time record.
        if (this.sessionTracker.enabled && removed != null && removed.finished) {
            EventLogger logger = EventLogger.getInstance();
            long nano = System.nanoTime();

            long delta = (long) ((nano - removed.startNanos) / 1E06);
            removed.params.put("fl.duration", Long.toString(delta));
            HashMap<String, String> params = removed.params;
            if (FeatureFlags.isEnabled(16)) {
                logger.logEvent("Flurry.ScreenTime", params, true, false);
            }
            // Clearing finished keeps a stale event from logging its duration twice.
            removed.finished = false;
        }
    }

    @Override
    public final void onUserInteraction() {
        // Serves as the baseline for the layout and stop times measured below.
        sessionTracker.lastInteractionNanos = System.nanoTime();
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        activity.toString();
        FlurrySession sessionTracker = this.sessionTracker;
        // The previous current event's name is passed to the new event, linking each screen to the
        // one shown before it.
        final TimedEvent currentEvent = sessionTracker.currentEvent; String name = currentEvent == null ? null : currentEvent.name;

        sessionTracker.currentEvent =
                new TimedEvent(activity.getClass().getSimpleName(), name);
        this.sessionTracker.activityEvents.put(activity.toString(), this.sessionTracker.currentEvent);

        sessionTracker = this.sessionTracker;
        // When a configuration change caused the pause, changingConfigurations is still true, so
        // the 0→1 step after it logs no background time.
        if (++sessionTracker.activityCount == 1 && !this.sessionTracker.changingConfigurations) {
            activity.toString();

            long nano = System.nanoTime();
            sessionTracker = this.sessionTracker;
            long diff = (long) ((nano - sessionTracker.lastTransitionNanos) / 1E06);
            this.sessionTracker.lastTransitionNanos = nano;
            // Resetting the interaction time here makes the layout time measure from the return to
            // the foreground.
            this.sessionTracker.lastInteractionNanos = nano;
            sessionTracker = this.sessionTracker;
            if (sessionTracker.enabled) {
                FlurrySession.logEvent("fl.background.time", activity.getClass().getSimpleName(), diff);
            }
        }
        activity.getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // Removing the listener first makes the callback run once, on the first layout
                // after this resume.
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);

                FlurrySession sessionTracker = ScreenTrackingCallbacks.this.sessionTracker;
                if (sessionTracker.enabled) {
                    // This reads the tracker's current event at layout time, not necessarily the
                    // event created above.
                    TimedEvent timedEvent = sessionTracker.currentEvent;
                    if (timedEvent != null) {
                        long nano = System.nanoTime();
                        timedEvent.lastTime = (long) ((nano - sessionTracker.lastInteractionNanos) / 1E06);
                        TimedEvent currentTimedEvent = sessionTracker.currentEvent;
                        String name = currentTimedEvent.name;
                        // The finished check stops a repeated layout of the same event from
                        // logging a second screen-time record.
                        if (!currentTimedEvent.finished) {
                            EventLogger logger = EventLogger.getInstance();
                            if (timedEvent.category != null) {
                                timedEvent.params.put("fl.previous.screen", timedEvent.category);
                            }
                            timedEvent.params.put("fl.current.screen", timedEvent.name);
                            // totalTime holds the milliseconds recorded by onActivityStopped.
                            timedEvent.params.put("fl.resume.time", Long.toString(timedEvent.totalTime));
                            timedEvent.params.put("fl.layout.time", Long.toString(timedEvent.lastTime));
                            HashMap<String, String> params = timedEvent.params;
                            if (FeatureFlags.isEnabled(16)) {
                                logger.logEvent("Flurry.ScreenTime", params, true, true);
                            }
                            timedEvent.finished = true;
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        if (this.sessionTracker.enabled) {
            TimedEvent timedEvent = this.sessionTracker.currentEvent;
            if (timedEvent != null) {
                // Records the milliseconds between the last user interaction and the stop, later
                // reported as the resume time.
                timedEvent.totalTime = (long) ((System.nanoTime() - this.sessionTracker.lastInteractionNanos) / 1E06);
            }
        }
    }
}
