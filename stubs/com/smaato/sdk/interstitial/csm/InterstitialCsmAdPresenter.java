// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a mediated
// interstitial's presenter.
package com.smaato.sdk.interstitial.csm;

import com.smaato.sdk.core.csm.CsmAdPresenter;

public interface InterstitialCsmAdPresenter extends CsmAdPresenter {
    interface Listener extends CsmAdPresenter.Listener {
        void onAdLoaded(InterstitialCsmAdPresenter presenter);
    }
}
