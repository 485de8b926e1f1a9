package player;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player could not
// be initialized, and the dialog button that sends the user to fix it.
public enum InitializationResult {
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED;

    /** Starts the fixing intent (store page or app settings) and closes the dialog. */
    public static final class DialogClickListener implements DialogInterface.OnClickListener {
        public final Activity activity;
        public final Intent intent;

        public DialogClickListener(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.startActivity(intent);
            dialog.dismiss();
        }
    }
}
