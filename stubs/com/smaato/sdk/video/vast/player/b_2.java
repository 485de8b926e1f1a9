// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST player presenter (obfuscated name kept); here only its listener.
package com.smaato.sdk.video.vast.player;

public final class b_2 {
    /** Told whether the player is muted: c() muted, g() unmuted. */
    public interface b_3 {
        void c();
        void g();
    }
}
