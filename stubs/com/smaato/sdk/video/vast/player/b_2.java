// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST player presenter (obfuscated names kept): media player a,
// viewability tracker g, listeners i; and its listener b_3.
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    /** The player presenter's listener: c() muted, g() unmuted, e() video ended. */
    public interface b_3 {
        void c();
        void g();
        void onVideoImpression();
        void e();
    }

    public final VideoPlayer a;
    public ViewabilityTracker g;
    public final List<b_3> i = new ArrayList<>();

    public b_2(VideoPlayer player) {
        this.a = player;
    }

    /** Forgets the viewability tracker. */
    public void a() {
        g = null;
    }
}
