// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a viewability tracker of an ad.
package com.smaato.sdk.core.openmeasurement;

public interface ViewabilityTracker {
    void trackLoaded();

    void stopTracking();
}
