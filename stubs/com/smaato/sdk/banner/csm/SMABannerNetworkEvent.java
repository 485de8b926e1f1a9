// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a mediated banner network.
package com.smaato.sdk.banner.csm;

public interface SMABannerNetworkEvent {
    String getNetworkName();
}
