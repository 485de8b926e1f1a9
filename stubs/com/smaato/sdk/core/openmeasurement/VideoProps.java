// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the properties of a video ad for Open Measurement.
package com.smaato.sdk.core.openmeasurement;

public final class VideoProps {
    public final boolean skippable;

    public VideoProps(boolean skippable) {
        this.skippable = skippable;
    }
}
