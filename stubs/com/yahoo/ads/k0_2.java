// Stand-in for the Yahoo Mobile SDK's VideoPlayer (com.yahoo.ads, minified k0_2).
package com.yahoo.ads;

public interface k0_2 {

    int getDuration();

    float getVolume();

    /** Plays the video again from its start. */
    void replay();

    /** Stand-in for VideoPlayer.VideoPlayerListener; each event has an empty default. */
    interface a_2 {
        default void onError() {}

        default void onPaused() {}

        default void onClick() {}

        default void onComplete() {}

        default void onVideoSizeChanged(int width, int height) {}

        /** Playback progress in ms. */
        default void j(int position) {}

        default void b() {}

        default void d(k0_2 player) {}

        default void e(k0_2 player) {}

        default void m() {}

        default void n(k0_2 player) {}
    }
}
