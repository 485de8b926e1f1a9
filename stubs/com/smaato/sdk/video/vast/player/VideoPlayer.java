// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the media player of a VAST video.
package com.smaato.sdk.video.vast.player;

public interface VideoPlayer {
    void stop();

    void release();
}
