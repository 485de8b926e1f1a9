/*
 * Drives the progress-side steps of a shared VideoAdSession: pause, OMSDK start, completion and
 * the quartile marks. For pause, completion, first quartile and midpoint it updates the session or
 * fires its own event, then posts a separate runnable for the OMSDK report. Start and third
 * quartile call OMSDK directly here.
 */
package app.nativeads;

import analytics.MapUtils;

/**
 * Handles pause, start, completion and quartile progress for a {@link VideoAdSession}; {@code action} selects the step.
 */
public final class VideoProgressRunnable implements Runnable {
    /**
     * 0 is pause, 1 is OMSDK start, 2 is complete, 3 is first quartile, 4 is midpoint, and any
     * other value (5 is posted) is third quartile.
     */
    public final int action;
    public final VideoAdSession session;

    public VideoProgressRunnable(VideoAdSession videoAdSession, int action) {
        this.action = action;
        session = videoAdSession;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                VideoAdSession videoAdSession = session;
                // paused makes the next start step in VideoPlaybackRunnable post an OMSDK resume
                // instead of a start.
                videoAdSession.paused = true;
                ViewabilityTracker tracker = videoAdSession.viewabilityTracker;
                ViewabilityTracker.logger.debug("Pausing video viewability tracking");
                // Only lastUpdateMillis is zeroed, so the accumulated viewability times survive a
                // pause; only a fresh start in VideoPlaybackRunnable clears them.
                tracker.lastUpdateMillis = 0;
                videoAdSession.post(new VideoPlaybackRunnable(videoAdSession, 3));
                return;
            case 1:
                VideoAdSession videoAdSession2 = session;
                // Both objects are needed: the duration comes from the player and the volume from
                // the session.
                if (videoAdSession2.mediaEvents != null && videoAdSession2.videoPlayer != null) {
                    try {
                        videoAdSession2.mediaEvents.start(videoAdSession2.videoPlayer.getDuration(), videoAdSession2.volume);
                        VideoAdSession.logger.debug("Fired OMSDK start event.");
                        return;
                    } catch (Throwable th) {
                        VideoAdSession.logger.error("Error occurred firing OMSDK start event.", th);
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                VideoAdSession videoAdSession3 = session;
                videoAdSession3.fireEvent("videoComplete");
                videoAdSession3.post(new OmsdkEventRunnable(videoAdSession3, 1));
                // completed makes the next start step reset viewability and fire videoStart again;
                // quartile returns to 0 as well.
                videoAdSession3.completed = true;
                videoAdSession3.quartile = 0;
                return;
            case 3:
                VideoAdSession videoAdSession4 = session;
                videoAdSession4.fireEvent("videoFirstQuartile");
                videoAdSession4.post(new VideoPlaybackRunnable(videoAdSession4, 7));
                return;
            case 4:
                VideoAdSession videoAdSession5 = session;
                videoAdSession5.fireEvent("videoMidpoint");
                videoAdSession5.post(new OmsdkEventRunnable(videoAdSession5, 2));
                return;
            default:
                // Without media events nothing is reported; any Throwable is logged, not rethrown.
                if (session.mediaEvents != null) {
                    try {
                        MapUtils.verifySessionActive((adsession.OmsdkAdSession) session.mediaEvents.adSession);
                        ((adsession.OmsdkAdSession) session.mediaEvents.adSession).statePublisher.publish("thirdQuartile");
                        VideoAdSession.logger.debug("Fired OMSDK thirdQuartile event.");
                        return;
                    } catch (Throwable th) {
                        VideoAdSession.logger.error("Error occurred firing OMSDK thirdQuartile event.", th);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
