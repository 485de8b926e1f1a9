// Stand-in for AppLovin's bundled ExoPlayer (com.applovin.exoplayer2, served by no registry): its VideoRendererEventListener and
// the dispatcher (a_2) whose static steps each call one listener method.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.e;

public interface n_2 {
    default void onVideoEnabled(e counters) {}

    default void onVideoSizeChanged(o_2 videoSize) {}

    default void onVideoDecoderReleased(String decoderName) {}

    default void onVideoCodecError(Exception error) {}

    final class a_2 {
        public final n_2 listener;

        public a_2(n_2 listener) {
            this.listener = listener;
        }

        public static void a(a_2 dispatcher, Exception error) {
            dispatcher.listener.onVideoCodecError(error);
        }

        public static void d(a_2 dispatcher, e counters) {
            dispatcher.listener.onVideoEnabled(counters);
        }

        public static void f(a_2 dispatcher, String decoderName) {
            dispatcher.listener.onVideoDecoderReleased(decoderName);
        }

        public static void h(a_2 dispatcher, o_2 videoSize) {
            dispatcher.listener.onVideoSizeChanged(videoSize);
        }
    }
}
