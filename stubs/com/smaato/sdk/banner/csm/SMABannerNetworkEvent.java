// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a mediated banner
// network's event.
package com.smaato.sdk.banner.csm;

public interface SMABannerNetworkEvent {
    void onDestroy();

    String getNetworkName();
}
