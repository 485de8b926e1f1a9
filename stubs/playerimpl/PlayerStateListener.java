package playerimpl;

import android.app.Activity;

// Stand-in for the YouTube Android Player API's player state change listener wrapper, made for the
// activity that hosts the player.
public final class PlayerStateListener {
    public final Activity activity;

    public PlayerStateListener(Activity activity) {
        this.activity = activity;
    }
}
