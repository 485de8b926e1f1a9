// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the publisher and ad space an ad request is for.
package com.smaato.sdk.core.ad;

public final class AdSettings {
    private final String publisherId;
    private final String adSpaceId;

    public AdSettings(String publisherId, String adSpaceId) {
        this.publisherId = publisherId;
        this.adSpaceId = adSpaceId;
    }

    public String getPublisherId() { return publisherId; }
    public String getAdSpaceId() { return adSpaceId; }
}
