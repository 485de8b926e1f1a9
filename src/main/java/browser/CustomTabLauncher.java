/*
 * Opens a URL with a VIEW intent whose extras hold the custom tabs session key with a null binder,
 * which asks a supporting browser to show a custom tab. Returns false when no app can handle the
 * intent.
 */
package browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens a URL in a custom tab: a VIEW intent carrying the custom tabs session extra.
 */
public final class CustomTabLauncher {

    public static boolean openCustomTab(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
        // A non-Activity context can only start an activity with NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
