// Stand-in for AppLovin's bundled ExoPlayer (com.applovin.exoplayer2, served by no registry): its DecoderCounters (handed to the listeners as is).
package com.applovin.exoplayer2.c;

public final class e {
}
