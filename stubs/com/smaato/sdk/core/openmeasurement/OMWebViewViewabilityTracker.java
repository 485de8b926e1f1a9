// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the Open Measurement tracker of a web ad; with no OM SDK here it only
// records that the impression was tracked.
package com.smaato.sdk.core.openmeasurement;

public final class OMWebViewViewabilityTracker {
    public boolean impressionTracked;

    public void trackImpression() {
        impressionTracked = true;
    }
}
