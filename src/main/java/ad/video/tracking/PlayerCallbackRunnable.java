/*
 * Performs one player step chosen by action. Action 0 downloads the background image and posts a
 * TaskRunnable with the response. Action 1 refreshes progress, and action 2 forwards a
 * click-through to the interaction callback. Action 3 swaps the skip countdown for the close
 * button, and any other value posts a video-complete notice to the interstitial adapter listener.
 */
package ad.video.tracking;

import android.util.Log;
import android.view.View;

import com.yahoo.ads.b0;
import com.yahoo.ads.interstitialvastadapter.a_2;

import ad.interstitial.InterstitialAd;
import ad.interstitial.InterstitialAdapter;
import ad.interstitial.VideoCompleteRunnable;
import ad.util.HttpClient;
import util.MainThreadExecutor;
import app.dispatch.TaskRunnable;

/**
 * Player callbacks: 0 loads the background image, 1 refreshes progress, 2 reports a click-through,
 * 3 enables the close button, any other action reports video completion.
 */
public final class PlayerCallbackRunnable implements Runnable {
    public final VastVideoView player;
    public final int action;

    public PlayerCallbackRunnable(VastVideoView player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                VastVideoView player1 = player;
                // Blocking HTTP get; a null or non-200 response drops the background image without
                // a retry.
                HttpClient.HttpResponse response = HttpClient.get(player1.adContent.backgroundImage.url);

                if (response != null && response.statusCode == 200) {
                    MainThreadExecutor.post(
                            new TaskRunnable(player1, response, 18));
                }
                return;

            case 1:
                player.refreshProgress();
                return;
            case 2:
                // The listener must be an InteractionCallback or the cast throws; a null listener
                // skips the call.
                VastVideoView.InteractionListener interactionListener = this.player.interactionListener;
                if (interactionListener != null) {
                    ((VastController.InteractionCallback) interactionListener).onClickThrough();
                }
                return;

            case 3:
                VastVideoView player2 = player;
                player2.skipCountdown.setVisibility(View.GONE);
                // While the replay button is visible, only the countdown is hidden and the close
                // button is left alone.
                if (player2.replayButton.getVisibility() != View.VISIBLE) {
                    player2.closeButton.setEnabled(true);
                    player2.closeButton.setVisibility(View.VISIBLE);
                    player2.closeButton.setOnClickListener(
                            new ReplayOrCloseClickListener(player2, 1));
                }
                return;

            default:
                VastVideoView.EventListener eventListener = this.player.eventListener;
                if (eventListener != null) {
                    // The casts assume an EventCallback whose controller listener is an a_2.
                    InterstitialAdapter.Listener completion = ((a_2)
                            ((VastController.EventCallback) eventListener)
                                    .load.controller.listener).c;
                    if (completion != null) {
                        String source = a_2.g;
                        InterstitialAd.AdapterListener adapterListener = (InterstitialAd.AdapterListener) completion;
                        // The message is formatted only when debug logging is enabled.
                        if (b0.h(Log.DEBUG)) {
                            InterstitialAd.logger.a(String.format("Received event from: '%s' with id: '%s'", source,
                                    "onVideoComplete"));
                        }
                        // Delivery happens later on InterstitialAd.handler, not inside this run.
                        InterstitialAd.handler.post(new VideoCompleteRunnable(adapterListener, source));
                    }
                }
        }
    }
}
