// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): applies MRAID orientation properties to the ad's activity.
package com.smaato.sdk.richmedia.mraid.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;

public final class OrientationManager {
    public void restoreOriginalOrientation(Context context) {
        if (context instanceof Activity) ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void applyOrientationProperties(Context context, MraidOrientationProperties properties) {
        if (!(context instanceof Activity)) return;
        int orientation = "portrait".equals(properties.forceOrientation) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : "landscape".equals(properties.forceOrientation) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : properties.allowOrientationChange ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                : ActivityInfo.SCREEN_ORIENTATION_LOCKED;
        ((Activity) context).setRequestedOrientation(orientation);
    }
}
