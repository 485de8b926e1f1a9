// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the Open Measurement
// ad events of one ad session; with no OM SDK here it keeps the properties of the loaded event.
package com.smaato.sdk.core.openmeasurement;

public final class AdEvents {
    public VideoProps loadedProps;

    public void loaded(VideoProps props) {
        loadedProps = props;
    }
}
