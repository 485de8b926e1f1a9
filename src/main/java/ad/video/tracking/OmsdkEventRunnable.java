/*
 * Runs OMSDK steps for the player by action. Action 0 publishes a pause state when an OMSDK
 * session exists. Any other action computes the skip offset, records the OMSDK loaded event and
 * then notifies that the player is loaded.
 */
package ad.video.tracking;

import ad.omsdk.AppComponent;
import analytics.MapUtils;
import adprops.VastProperties;
import adsession.OmsdkAdSession;
import adtypes.PlayerPosition;

/**
 * OMSDK callbacks: 0 fires the pause event, any other action records the loaded event.
 */
public final class OmsdkEventRunnable implements Runnable {
    public final VastVideoView player;
    public final int action;

    public OmsdkEventRunnable(VastVideoView player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: // pause
                // A null omsdk skips the pause with no log.
                AppComponent session = this.player.omsdk;
                if (session != null) {
                    try {
                        // Errors from verifySessionActive or publishing are logged only, and the
                        // pause is not retried.
                        MapUtils.verifySessionActive((OmsdkAdSession) session.adSession);

                        ((OmsdkAdSession) session.adSession).statePublisher.publish("pause");
                        VastVideoView.logger.a("Fired OMSDK pause event.");
                    } catch (Throwable throwable) {
                        VastVideoView.logger.d("Error occurred firing OMSDK pause event.", throwable);
                    }
                }
                return;
            default: // loaded
                VastVideoView player = this.player;
                // Negative conversions clamp to zero, so a toMillis result of -1 gives a
                // skipOffsetMillis of 0.
                player.skipOffsetMillis = Math.max(0, player.toMillis(player.creative.linear.skipOffset));

                if (player.omsdk != null) {
                    try {
                        // The millisecond offset becomes seconds for VastProperties; for example,
                        // 5000 gives 5.0f.
                        float fSkipOffset = player.getSkipOffset(player.getDuration()) / 1000.0f;
                        PlayerPosition position = PlayerPosition.STANDALONE;
                        VastProperties vastProperties = new VastProperties(true, fSkipOffset, true, position, 1);
                        player.adEvents.loaded(vastProperties);
                        VastVideoView.logger.a("Fired OMSDK loaded event.");
                    } catch (Throwable t) {
                        VastVideoView.logger.d("Error recording load event with OMSDK.", t);
                    }
                }
                // Runs whether or not OMSDK is present and whether or not its loaded event failed.
                player.notifyLoaded(null);
        }
    }
}
