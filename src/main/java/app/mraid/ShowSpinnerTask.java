/*
 * Runnable that creates an indeterminate ProgressBar tagged TWO_PART_LOADING_SPINNER and adds it,
 * centred, to the activity's c container. It then shows it above its siblings and keeps it in the
 * activity's e field.
 */
package app.mraid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.yahoo.ads.webview.MRAIDExpandedActivity;

public final class ShowSpinnerTask implements Runnable {
    public final MRAIDExpandedActivity activity;

    public ShowSpinnerTask(MRAIDExpandedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A non-null e means a spinner is already present, so repeated runs add no second one
        // until HideSpinnerTask clears it.
        if (activity.e != null) {
            return;
        }

        activity.e = new ProgressBar(activity);
        activity.e.setTag("TWO_PART_LOADING_SPINNER");
        activity.e.setIndeterminate(true);
        final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.e.setLayoutParams(layoutParams);
        activity.c.addView(activity.e, layoutParams);
        activity.e.setVisibility(View.VISIBLE);
        activity.e.bringToFront();
    }
}
