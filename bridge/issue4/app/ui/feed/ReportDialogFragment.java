package app.ui.feed;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

// Bridge for app.ui.feed.ReportDialogFragment (issue 6 writes it).
public class ReportDialogFragment extends DialogFragment {
    public static int requestCode;
    public static ReportDialogFragment newInstance(Bundle args) {
        ReportDialogFragment fragment = new ReportDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
