/*
 * Forwards a click on the attached view to the interstitial adapter listener held by the
 * controller's outer listener. onClicked is called only when that adapter listener is set.
 */
package ad.video.tracking;

import android.view.View;

import com.yahoo.ads.interstitialvastadapter.a_2;

import ad.interstitial.InterstitialAd;
import ad.interstitial.InterstitialAdapter;

/**
 * Notifies the ad listener of a click when the view is clicked.
 */
public final class AdClickListener implements View.OnClickListener {
    public final VastController controller;

    public AdClickListener(VastController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // The controller's listener must be an a_2, or the cast throws.
        InterstitialAdapter.Listener completion = ((a_2) controller.listener).c;
        if (completion != null) {
            ((InterstitialAd.AdapterListener) completion).onClicked();
        }
    }
}
