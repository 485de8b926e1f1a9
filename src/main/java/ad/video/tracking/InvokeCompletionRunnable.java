package ad.video.tracking;

import com.yahoo.ads.interstitialvastadapter.a_2;

import ad.interstitial.InterstitialAd;
import ad.interstitial.InterstitialAdapter;

/**
 * A runnable that notifies the ad listener of a click.
 */
public final class InvokeCompletionRunnable implements Runnable {
    public final InteractiveImageView view;

    public InvokeCompletionRunnable(InteractiveImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // A null listener skips the notification. Otherwise the listener must be a
        // CompletionCallback, or the casts throw.
        if (view.interactionListener != null) {
            InterstitialAdapter.Listener completion = ((a_2) ((ShareDialogFragment.CompletionCallback)
                    view.interactionListener).this$1.this$0.listener).c;
            // When the adapter listener is null, the click is dropped silently.
            if (completion != null) {
                ((InterstitialAd.AdapterListener) completion).onClicked();
            }
        }
    }
}
