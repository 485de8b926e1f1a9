package playerimpl;

import player.YoutubePlayer;

// Stand-in for the YouTube Android Player API's player implementation: the service it talks to and
// the fullscreen and style settings.
public final class YoutubePlayerImpl implements YoutubePlayer {
    public final PlayerService service;
    public int fullscreenControlFlags;
    public boolean fullscreen;
    public int playerStyle;
    public boolean released;

    public YoutubePlayerImpl(PlayerService service) {
        this.service = service;
    }

    public void setFullscreenControlFlags(int flags) {
        fullscreenControlFlags = flags;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setPlayerStyle(int style) {
        playerStyle = style;
    }

    /** Frees the player: playback stops. */
    public void release() {
        service.playing = false;
        released = true;
    }
}
