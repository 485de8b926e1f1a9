// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the image interstitial
// presenter (obfuscated names kept): logger a, listener g.
package com.smaato.sdk.image.ad;

import com.smaato.sdk.core.ad.BaseAdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.log.Logger;

public final class c_2 extends BaseAdPresenter {
    /** Told when the image ad cannot be loaded. */
    public interface Listener {
        void onAdLoadError(Throwable error);
    }

    public Logger a;
    public InterstitialAdPresenter.Listener g;

    @Override
    public void release() {
    }
}
