package ad.video.tracking;

import com.yahoo.ads.interstitialvastadapter.a_2;

import ad.interstitial.InterstitialAd;
import ad.interstitial.InterstitialAdapter;

/**
 * A runnable that notifies the ad listener of a click.
 */
public final class InvokeClickRunnable implements Runnable {
    public final InteractiveImageView view;

    public InvokeClickRunnable(InteractiveImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // A null listener skips the notification. Otherwise the listener must be a
        // InteractionCallback, or the casts throw.
        if (view.interactionListener != null) {
            InterstitialAdapter.Listener completion = ((a_2) ((VastController.InteractionCallback)
                    view.interactionListener).load.controller.listener).c;
            // When the adapter listener is null, the click is dropped silently.
            if (completion != null) {
                ((InterstitialAd.AdapterListener) completion).onClicked();
            }
        }
    }
}
