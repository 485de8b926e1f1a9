/*
 * Runnable that hides the spinner view held in the activity's e field, detaches it from its parent
 * and then clears the field.
 */
package app.mraid;

import android.view.View;

import com.yahoo.ads.webview.MRAIDExpandedActivity;

import views.ViewUtils;

public final class HideSpinnerTask implements Runnable {
    public final MRAIDExpandedActivity activity;

    public HideSpinnerTask(MRAIDExpandedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.e.setVisibility(View.GONE);
        ViewUtils.removeFromParent(activity.e);
        // Nulling e lets ShowSpinnerTask's null check build a fresh spinner the next time it runs.
        activity.e = null;
    }
}
