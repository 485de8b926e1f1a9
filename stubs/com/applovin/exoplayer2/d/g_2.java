// Stand-in for AppLovin's bundled ExoPlayer (com.applovin.exoplayer2, served by no registry): its DrmSessionEventListener and the
// dispatcher (a_2) that tells a listener of its window's DRM keys being loaded.
package com.applovin.exoplayer2.d;

public interface g_2 {
    default void onDrmKeysLoaded(int windowIndex) {}

    final class a_2 {
        public final int windowIndex;

        public a_2(int windowIndex) {
            this.windowIndex = windowIndex;
        }

        public static void c(a_2 dispatcher, g_2 listener) {
            listener.onDrmKeysLoaded(dispatcher.windowIndex);
        }
    }
}
