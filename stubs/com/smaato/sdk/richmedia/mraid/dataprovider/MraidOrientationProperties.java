// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the MRAID orientation properties.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public final class MraidOrientationProperties {
    public final boolean allowOrientationChange;
    public final String forceOrientation;

    public MraidOrientationProperties(boolean allowOrientationChange, String forceOrientation) {
        this.allowOrientationChange = allowOrientationChange;
        this.forceOrientation = forceOrientation;
    }
}
