/*
 * Positive-button handler for the update dialog. When BaseAppActivity found the configured package
 * installed, launchAppFirst is true and the click starts that app's launch intent. If the package
 * manager returns no launch intent, or launchAppFirst is false, it opens downloadUrl through
 * ActivityHelper.openUrl instead; that URL is either the configured one or a market link.
 */
package app.common;

import android.content.DialogInterface;
import android.content.Intent;

import app.network.model.AppUpdateInfo;

import ads.ActivityHelper;

public final class UpdateDialogOpenClickListener implements DialogInterface.OnClickListener {
    public final boolean launchAppFirst;
    public final AppUpdateInfo updateInfo;
    public final String downloadUrl;
    public final BaseAppActivity activity;

    public UpdateDialogOpenClickListener(BaseAppActivity activity, boolean launchAppFirst, AppUpdateInfo updateInfo, String downloadUrl) {
        this.activity = activity;
        this.launchAppFirst = launchAppFirst;
        this.updateInfo = updateInfo;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (launchAppFirst) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(updateInfo.packageName);
            if (intent != null) {
                activity.startActivity(intent);
                return;
            }
        }
        ActivityHelper.openUrl(
                activity,
                downloadUrl
        );
    }
}
