// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the system media player wrapper; keeps the state it is in.
package com.smaato.sdk.video.vast.player.system;

import com.smaato.sdk.core.util.Metadata;
import com.smaato.sdk.video.vast.player.MediaPlayerState;

public class SystemMediaPlayer {
    public MediaPlayerState state;

    public static void g(SystemMediaPlayer player, MediaPlayerState from, MediaPlayerState to, Metadata metadata) {
        player.state = to;
    }
}
