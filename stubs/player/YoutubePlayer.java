package player;

// Stand-in for the YouTube Android Player API's YouTubePlayer interface and the listener types the
// app implements (the app implements the fullscreen and playback listeners without methods).
public interface YoutubePlayer {

    interface OnInitializedListener {
        void onInitializationSuccess(YoutubePlayer player, boolean wasRestored);

        void onInitializationFailure(InitializationResult result);
    }

    interface OnFullscreenListener {
    }

    interface PlaybackEventListener {
    }
}
