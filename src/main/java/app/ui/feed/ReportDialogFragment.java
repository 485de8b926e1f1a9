package app.ui.feed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import ads.ActivityHelper;
import share.ShareTarget;

/**
 * The share dialog of an entry (its arguments are the bundle of ActivityHelper.buildEntryInfo),
 * and the share action the share bar calls directly.
 */
public class ReportDialogFragment extends DialogFragment {
    public String title;
    public String subtitle;
    public String bodyUrl;

    public static ReportDialogFragment newInstance(Bundle args) {
        ReportDialogFragment fragment = new ReportDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void shareTo(Activity activity, Bundle bundle, ShareTarget target) {
        title = bundle.getString("title");
        subtitle = bundle.getString("post_id");
        bodyUrl = bundle.getString("b_url");
        ActivityHelper.shareToPackage(activity, bundle, target.packageName);
    }
}
