/*
 * Negative-button handler for the update dialog. For a non-cancelable update it closes every
 * activity in the task with finishAffinity, falling back to finish if that throws. For a
 * cancelable update it only dismisses the dialog, and only when a dialog is passed.
 */
package app.common;

import android.content.DialogInterface;

import app.network.model.AppUpdateInfo;

public final class UpdateDialogNavigateClickListener implements DialogInterface.OnClickListener {
    public final AppUpdateInfo updateInfo;
    public final BaseAppActivity activity;

    public UpdateDialogNavigateClickListener(BaseAppActivity activity, AppUpdateInfo updateInfo) {
        this.activity = activity;
        this.updateInfo = updateInfo;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which) {
        if (!updateInfo.isCancelable) {
            try {
                activity.finishAffinity();
            } catch (Exception e) {
                activity.finish();
            }
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }
}
