package playerimpl;

import android.app.Activity;

// Stand-in for the YouTube Android Player API's playback event listener wrapper, made for the
// activity that hosts the player.
public final class PlayerEventListener {
    public final Activity activity;

    public PlayerEventListener(Activity activity) {
        this.activity = activity;
    }
}
