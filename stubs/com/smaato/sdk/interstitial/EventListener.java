// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the interstitial ad's
// listener.
package com.smaato.sdk.interstitial;

public interface EventListener {
    void onAdClicked(InterstitialAd ad);
    void onAdFailedToLoad(InterstitialRequestError error);
}
