// Stand-in for AppLovin's bundled ExoPlayer (com.applovin.exoplayer2, served by no registry): its AudioRendererEventListener and
// the dispatcher (a_2) whose static steps each call one listener method.
package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.c.e;

public interface g_2 {
    default void onAudioDisabled(e counters) {}

    default void onAudioDecoderReleased(String decoderName) {}

    default void onAudioSinkError(Exception error) {}

    default void onAudioCodecError(Exception error) {}

    final class a_2 {
        public final g_2 listener;

        public a_2(g_2 listener) {
            this.listener = listener;
        }

        public static void b(a_2 dispatcher, e counters) {
            dispatcher.listener.onAudioDisabled(counters);
        }

        public static void d(a_2 dispatcher, Exception error) {
            dispatcher.listener.onAudioCodecError(error);
        }

        public static void g(a_2 dispatcher, String decoderName) {
            dispatcher.listener.onAudioDecoderReleased(decoderName);
        }

        public static void j(a_2 dispatcher, Exception error) {
            dispatcher.listener.onAudioSinkError(error);
        }
    }
}
