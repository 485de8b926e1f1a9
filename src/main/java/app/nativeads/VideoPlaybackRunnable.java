/*
 * Drives the playback-side steps of a shared VideoAdSession: draining its pending tasks, starting
 * or resuming playback, and reporting OMSDK resume, pause, click, load and first-quartile events.
 * Each instance does one step chosen by action, and several steps post further runnables to the
 * session instead of calling OMSDK inline. This links the runnables of this package into chains:
 * VideoProgressRunnable 0 posts step 3 here, VideoProgressRunnable 3 posts step 7, and step 1 here
 * posts either step 2 or VideoProgressRunnable 1. The session flags started, completed and paused
 * are read and written across these classes to choose between a fresh start and a resume.
 */
package app.nativeads;

import java.util.Iterator;

import adtypes.InteractionType;
import adtypes.PlayerPosition;
import analytics.MapUtils;

/**
 * Handles pending tasks, playback start/resume/pause, clicks, loading and the first quartile for a
 * {@link VideoAdSession}; {@code action} selects the step.
 */
public final class VideoPlaybackRunnable implements Runnable {
    /**
     * 0 drains tasks, 1 starts or resumes, 2 is resume, 3 is pause, 4 posts a click, 5 records the
     * click, 6 is load, and any other value (7 is posted) is first quartile.
     */
    public final int action;
    public final VideoAdSession session;

    public VideoPlaybackRunnable(VideoAdSession videoAdSession, int action) {
        this.action = action;
        session = videoAdSession;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                VideoAdSession videoAdSession = session;
                // Each pending task runs once, in iteration order; the list is cleared afterwards
                // so a later drain does not run them again.
                Iterator it = videoAdSession.pendingTasks.iterator();
                while (it.hasNext()) {
                    ((Runnable) it.next()).run();
                }
                videoAdSession.pendingTasks.clear();
                return;
            case 1:
                VideoAdSession videoAdSession2 = session;
                // A fresh start (or a restart after completion) resets viewability tracking
                if (!(videoAdSession2.started) || videoAdSession2.completed) {
                    ViewabilityTracker tracker = videoAdSession2.viewabilityTracker;
                    ViewabilityTracker.logger.debug("Resetting video viewability tracking");
                    tracker.playedMillis = 0;
                    tracker.viewableMillis = 0;
                    tracker.fullyViewableMillis = 0;
                    tracker.audibleMillis = 0;
                    tracker.lastUpdateMillis = 0;
                    tracker.continuousViewableMillis = 0;
                    videoAdSession2.fireEvent("videoStart");
                    // quartile restarts at 0 with each videoStart, matching the reset on
                    // completion in VideoProgressRunnable.
                    videoAdSession2.quartile = 0;
                }
                // These flags are set after the check, so only the first call, or the first after
                // a completion, takes the reset branch.
                videoAdSession2.started = true;
                videoAdSession2.completed = false;
                // Example: play, pause, play. The second play sees started true, completed false
                // and paused true, so it skips the reset, posts the OMSDK resume and clears
                // paused; a play without a prior pause posts the OMSDK start with duration and
                // volume instead.
                if (videoAdSession2.paused) {
                    videoAdSession2.post(new VideoPlaybackRunnable(videoAdSession2, 2));
                    videoAdSession2.paused = false;
                } else {
                    videoAdSession2.post(new VideoProgressRunnable(videoAdSession2, 1));
                }
                return;
            case 2:
                // With no media events object this step does nothing; any Throwable from the check
                // or the publish is logged and swallowed.
                if (session.mediaEvents != null) {
                    try {
                        MapUtils.verifySessionActive((adsession.OmsdkAdSession) session.mediaEvents.adSession);
                        ((adsession.OmsdkAdSession) session.mediaEvents.adSession).statePublisher.publish("resume");
                        VideoAdSession.logger.debug("Fired OMSDK resume event.");
                        return;
                    } catch (Throwable th) {
                        VideoAdSession.logger.error("Error occurred firing OMSDK resume event.", th);
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                if (session.mediaEvents != null) {
                    try {
                        MapUtils.verifySessionActive((adsession.OmsdkAdSession) session.mediaEvents.adSession);
                        ((adsession.OmsdkAdSession) session.mediaEvents.adSession).statePublisher.publish("pause");
                        VideoAdSession.logger.debug("Fired OMSDK pause event.");
                        return;
                    } catch (Throwable th2) {
                        VideoAdSession.logger.error("Error occurred firing OMSDK pause event.", th2);
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                VideoAdSession videoAdSession3 = session;
                // The click itself is recorded by step 5 through post rather than inline.
                videoAdSession3.post(new VideoPlaybackRunnable(videoAdSession3, 5));
                return;
            case 5:
                VideoAdSession videoAdSession4 = session;
                // Used only in the log message; recordClick takes no type.
                InteractionType interactionType = InteractionType.CLICK;
                if (videoAdSession4.mediaEvents != null) {
                    try {
                        videoAdSession4.mediaEvents.recordClick();
                        VideoAdSession.logger.debug("Fired OMSDK user interaction event: " + interactionType);
                        return;
                    } catch (Throwable th3) {
                        VideoAdSession.logger.error("Error occurred firing OMSDK user interaction event.", th3);
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                VideoAdSession videoAdSession5 = session;
                if (videoAdSession5.adEvents != null) {
                    try {
                        // Reported through adEvents, not mediaEvents, with the same fixed
                        // properties on every load.
                        videoAdSession5.adEvents.loaded(new adprops.VastProperties(true, 0.0f, false, PlayerPosition.STANDALONE, 1));
                        VideoAdSession.logger.debug("Fired OMSDK loaded event.");
                        return;
                    } catch (Throwable th4) {
                        VideoAdSession.logger.error("Error recording load event with OMSDK.", th4);
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Reached with action 7, posted by VideoProgressRunnable after the session's own
                // first-quartile event.
                if (session.mediaEvents != null) {
                    try {
                        MapUtils.verifySessionActive((adsession.OmsdkAdSession) session.mediaEvents.adSession);
                        ((adsession.OmsdkAdSession) session.mediaEvents.adSession).statePublisher.publish("firstQuartile");
                        VideoAdSession.logger.debug("Fired OMSDK firstQuartile event.");
                        return;
                    } catch (Throwable th5) {
                        VideoAdSession.logger.error("Error occurred firing OMSDK firstQuartile event.", th5);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
