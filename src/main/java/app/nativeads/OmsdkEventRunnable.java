/*
 * Runs one step of the video ad event chain for a shared VideoAdSession, chosen by action. Action
 * 0 fires the session's own third-quartile event and hands the matching OMSDK report to a
 * VideoProgressRunnable. Action 1 publishes the OMSDK complete state directly, and any other value
 * publishes midpoint.
 */
package app.nativeads;

import analytics.MapUtils;

/**
 * Fires a video quartile or completion event for a {@link VideoAdSession}; {@code action} selects the event.
 */
public final class OmsdkEventRunnable implements Runnable {
    /**
     * 0 is third quartile, 1 is complete, and any other value is midpoint; VideoProgressRunnable
     * posts this class with 1 after completion and with 2 at the midpoint.
     */
    public final int action;
    public final VideoAdSession session;

    public OmsdkEventRunnable(VideoAdSession videoAdSession, int action) {
        this.action = action;
        session = videoAdSession;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                VideoAdSession videoAdSession = session;
                videoAdSession.fireEvent("videoThirdQuartile");
                // Action 5 of VideoProgressRunnable falls to its default branch, which publishes
                // the OMSDK thirdQuartile state.
                videoAdSession.post(new VideoProgressRunnable(videoAdSession, 5));
                return;
            case 1:
                // Without a media events object the OMSDK report is skipped. Any Throwable from
                // the check or the publish is logged and never rethrown, so run always returns
                // normally.
                if (session.mediaEvents != null) {
                    try {
                        MapUtils.verifySessionActive((adsession.OmsdkAdSession) session.mediaEvents.adSession);
                        ((adsession.OmsdkAdSession) session.mediaEvents.adSession).statePublisher.publish("complete");
                        VideoAdSession.logger.debug("Fired OMSDK complete event.");
                        return;
                    } catch (Throwable th) {
                        VideoAdSession.logger.error("Error occurred firing OMSDK complete event.", th);
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (session.mediaEvents != null) {
                    try {
                        MapUtils.verifySessionActive((adsession.OmsdkAdSession) session.mediaEvents.adSession);
                        ((adsession.OmsdkAdSession) session.mediaEvents.adSession).statePublisher.publish("midpoint");
                        VideoAdSession.logger.debug("Fired OMSDK midpoint event.");
                        return;
                    } catch (Throwable th) {
                        VideoAdSession.logger.error("Error occurred firing OMSDK midpoint event.", th);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
