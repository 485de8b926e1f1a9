// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the interstitial's event listener.
package com.smaato.sdk.interstitial;

public interface EventListener {
    void onAdFailedToLoad(InterstitialRequestError error);
}
