// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a VAST beacon event.
package com.smaato.sdk.video.vast.model;

public final class VastBeaconEvent {
    public final String url;

    public VastBeaconEvent(String url) {
        this.url = url;
    }
}
