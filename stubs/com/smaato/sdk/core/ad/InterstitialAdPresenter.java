// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an interstitial ad's presenter.
package com.smaato.sdk.core.ad;

public interface InterstitialAdPresenter extends AdPresenter {
    interface Listener extends AdPresenter.Listener<InterstitialAdPresenter> {
        void onClose(InterstitialAdPresenter presenter);
        void onAdUnload(InterstitialAdPresenter presenter);
    }

    void onCloseClicked();
}
