// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a mediated rewarded
// network's event.
package com.smaato.sdk.rewarded.csm;

public interface SMARewardedNetworkEvent {
    void showAd();
}
