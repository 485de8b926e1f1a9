/*
 * Performs one playback event for the player by action. Action 0 calls a() on the controller's a_2
 * listener, 1 sends onClicked to the interstitial adapter listener, and 2 records an OMSDK click.
 * Any other value handles completion: it publishes the OMSDK complete state, announces a reward
 * when one is set, finishes playback and clears the keep-screen-on flag. Actions 0 and 1 reach the
 * controller through the player's interaction listener.
 */
package ad.video.tracking;

import com.yahoo.ads.interstitialvastadapter.a_2;

import events.EventPublisher;
import ad.interstitial.InterstitialAd;
import ad.interstitial.InterstitialAdapter;
import ad.omsdk.AppComponent;
import analytics.MapUtils;
import adsession.OmsdkAdSession;
import adtypes.InteractionType;

/**
 * Player callbacks: 0 notifies the ad listener, 1 reports a click, 2 fires the OMSDK click interaction,
 * any other action handles playback completion.
 */
public final class PlayerEventRunnable implements Runnable {
    public final VastVideoView player;
    public final int action;

    public PlayerEventRunnable(VastVideoView player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The casts assume a InteractionCallback whose outer listener is an a_2. A null
                // listener skips the call.
                VastVideoView.InteractionListener interactionListener = this.player.interactionListener;
                if (interactionListener != null) {
                    VastController.AdListener listener =
                            ((VastController.InteractionCallback) interactionListener)
                                    .load.controller.listener;
                    if (listener != null) {
                        ((a_2) listener).a();
                    }
                }
                return;
            case 1:
                VastVideoView.InteractionListener interactionListener1 = this.player.interactionListener;
                if (interactionListener1 != null) {
                    // A null interaction listener or a null adapter listener on the a_2 skips the
                    // click notice.
                    InterstitialAdapter.Listener completion = ((a_2)
                            ((VastController.InteractionCallback) interactionListener1)
                                    .load.controller.listener).c;
                    if (completion != null) {
                        ((InterstitialAd.AdapterListener) completion).onClicked();
                    }
                }
                return;
            case 2:
                AppComponent session = this.player.omsdk;
                // Without an OMSDK session the click is not recorded and nothing is logged.
                if (session != null) {
                    try {
                        // interactionType only feeds the log message; recordClick takes no
                        // argument.
                        InteractionType interactionType = InteractionType.CLICK;
                        session.recordClick();
                        VastVideoView.logger.a("Fired OMSDK user interaction event: " + interactionType);
                    } catch (Throwable throwable) {
                        VastVideoView.logger.d("Error occurred firing OMSDK user interaction event.", throwable);
                    }
                }
                return;
            default:
                VastVideoView player = this.player;
                AppComponent session1 = player.omsdk;
                if (session1 != null) {
                    try {
                        // A failure in verifySessionActive or publishing skips the complete event but
                        // not the completion steps below.
                        MapUtils.verifySessionActive((OmsdkAdSession) session1.adSession);

                        ((OmsdkAdSession) session1.adSession).statePublisher.publish("complete");
                        VastVideoView.logger.a("Fired OMSDK complete event.");
                    } catch (Throwable t) {
                        VastVideoView.logger.d("Error occurred firing OMSDK complete event.", t);
                    }
                }

                // The reward event is published with null data, and only when rewardInfo holds a
                // reward.
                if (player.rewardInfo.reward != null) {
                    EventPublisher.publish("com.yahoo.ads.reward", null);
                }
                player.onPlaybackComplete();
                // Clearing keep-screen-on lets the device sleep again once playback has ended.
                player.setKeepScreenOn(false);
        }
    }
}
