// Stand-in for com.google.android.instantapps:instantapps (not served): the one call the app makes.
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
