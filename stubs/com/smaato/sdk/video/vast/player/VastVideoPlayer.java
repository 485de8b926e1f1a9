// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST video player; here only its listener.
package com.smaato.sdk.video.vast.player;

public final class VastVideoPlayer {
    public interface EventListener {
        void onAdError();
        void onAdClick();
        void onMute();
    }
}
