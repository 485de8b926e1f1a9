package app.ui.feed;

import android.app.Activity;
import android.os.Bundle;

import share.ShareTarget;

/**
 * The name the entry screens and menus use for the share dialog; shareTo is its share action,
 * which the share bar calls without showing the dialog.
 */
public class ReportDialogFragment extends ShareDialogFragment {
    public static int requestCode;

    public static ReportDialogFragment newInstance(Bundle args) {
        ReportDialogFragment fragment = new ReportDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void shareTo(Activity activity, Bundle bundle, ShareTarget target) {
        share(activity, bundle, target);
    }
}
