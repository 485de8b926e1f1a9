// Stand-in for the Verizon Ads SDK (com.verizon.ads, served by no registry): its player; d holds the listeners.
package com.verizon.ads.videoplayer;

import com.verizon.ads.VideoPlayer;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class VerizonVideoPlayer implements VideoPlayer {
    public final Set<VideoPlayer.VideoPlayerListener> d = new CopyOnWriteArraySet<>();
}
