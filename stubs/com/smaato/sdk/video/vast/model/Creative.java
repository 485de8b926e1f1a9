// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a VAST creative.
package com.smaato.sdk.video.vast.model;

public final class Creative {
    public static final class Builder {
        public String adId;
    }
}
