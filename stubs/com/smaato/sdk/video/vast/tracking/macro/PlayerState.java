// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST player's state for beacon macros.
package com.smaato.sdk.video.vast.tracking.macro;

public final class PlayerState {
    public final long offsetMillis;

    public PlayerState(long offsetMillis) {
        this.offsetMillis = offsetMillis;
    }
}
