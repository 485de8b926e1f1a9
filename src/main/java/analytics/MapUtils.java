package analytics;

import adsession.OmsdkAdSession;

/**
 * The check the ad code makes before it publishes an Open Measurement event.
 */
public final class MapUtils {

    public static void verifySessionActive(OmsdkAdSession session) {
        if (session == null || session.finished) {
            throw new IllegalStateException("AdSession is not active");
        }
    }
}
