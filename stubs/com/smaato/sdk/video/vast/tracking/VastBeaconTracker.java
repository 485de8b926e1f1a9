// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): tracks VAST beacons; a failed one is kept.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.model.VastBeaconEvent;

import java.util.ArrayList;
import java.util.List;

public final class VastBeaconTracker {
    public final List<VastBeaconEvent> failed = new ArrayList<>();

    public static void a(VastBeaconTracker tracker, VastBeaconEvent event, Exception exception) {
        tracker.failed.add(event);
    }
}
