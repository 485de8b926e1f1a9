// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the Open Measurement
// tracker of a video ad; its loaded event goes to the session's ad events.
package com.smaato.sdk.core.openmeasurement;

public final class OMVideoViewabilityTracker {
    public static void a(OMVideoViewabilityTracker tracker, VideoProps props, AdEvents events) {
        events.loaded(props);
    }
}
