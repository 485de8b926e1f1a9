// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a mediated
// interstitial's presenter; tells its listener it loaded.
package com.smaato.sdk.interstitial.csm;

public class InterstitialCsmAdPresenterImpl implements InterstitialCsmAdPresenter {
    @Override
    public void release() {
    }

    public static void a(InterstitialCsmAdPresenterImpl presenter, InterstitialCsmAdPresenter.Listener listener) {
        listener.onAdLoaded(presenter);
    }
}
