/*
 * Sends a VIEW intent for a URL to whatever app handles it, and logs rather than throws when no
 * app does.
 */
package ad.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yahoo.ads.b0;

/**
 * Opens an ad's click-through URL in the app that handles it.
 */
public final class IntentHelper {
    public static final b0 logger = new b0(IntentHelper.class.getSimpleName());

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A context that is not an Activity has no task to start into, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logger.d("No app opens " + url, e);
        }
    }
}
