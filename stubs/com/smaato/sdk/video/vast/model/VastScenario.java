// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST ad chosen to play, with its media file URL.
package com.smaato.sdk.video.vast.model;

public final class VastScenario {
    public final String mediaFileUrl;

    public VastScenario(String mediaFileUrl) {
        this.mediaFileUrl = mediaFileUrl;
    }
}
