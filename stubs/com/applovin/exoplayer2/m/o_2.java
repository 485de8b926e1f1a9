// Stand-in for AppLovin's bundled ExoPlayer (com.applovin.exoplayer2, served by no registry): its VideoSize.
package com.applovin.exoplayer2.m;

public final class o_2 {
    public final int width;
    public final int height;

    public o_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
