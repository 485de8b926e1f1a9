// Stand-in for the Verizon Ads SDK (com.verizon.ads, served by no registry): its VideoPlayer and the listener interface.
package com.verizon.ads;

public interface VideoPlayer {
    interface VideoPlayerListener {
        default void onComplete(VideoPlayer player) {}
    }
}
