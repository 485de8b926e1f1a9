// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): fires a VAST event's beacon URLs; nothing remote here, the URLs are kept.
package com.smaato.sdk.video.vast.tracking;

import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

import java.util.ArrayList;
import java.util.List;

public final class VastEventTracker {
    public final List<String> firedUrls = new ArrayList<>();

    public static void a(VastEventTracker tracker, PlayerState state, List<String> urls) {
        tracker.firedUrls.addAll(urls);
    }
}
