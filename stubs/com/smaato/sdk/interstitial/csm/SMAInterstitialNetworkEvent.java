// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a mediated interstitial network's event.
package com.smaato.sdk.interstitial.csm;

public interface SMAInterstitialNetworkEvent {
    void showAd();

    void onDestroy();
}
