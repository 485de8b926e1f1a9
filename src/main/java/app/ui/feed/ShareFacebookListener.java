/*
 * Click handler for the share dialog that picks a share target from the type code given to the
 * constructor: 0 shares to FACEBOOK, 1 to MESSAGE, and any other value to REPORT. Each branch
 * passes the dialog's activity and argument Bundle to ShareDialogFragment.share, then closes the
 * dialog if one exists.
 */
package app.ui.feed;

import android.view.View;

import java.util.Objects;

import share.ShareTarget;

public final class ShareFacebookListener implements View.OnClickListener {
    public final int type;
    public final ShareDialogFragment dialog;

    public ShareFacebookListener(ShareDialogFragment shareDialogFragment, int n) {
        this.type = n;
        this.dialog = shareDialogFragment;
    }

    public final void onClick(View view) {
        // The order of the labels has no effect; default matches only values other than 0 and 1.
        switch (this.type) {
            default: {
                ShareDialogFragment shareDialogFragment = this.dialog;
                int n = ShareDialogFragment.INIT_MARKER;
                // A null dialog throws NullPointerException here, before anything is shared.
                Objects.requireNonNull(shareDialogFragment);
                shareDialogFragment.share(
                        shareDialogFragment.requireActivity(), shareDialogFragment.getArguments(),
                        ShareTarget.valueOf("REPORT")
                );
                // getDialog() is null when the fragment has no dialog, and then nothing is
                // dismissed.
                if (shareDialogFragment.getDialog() != null) {
                    shareDialogFragment.getDialog().dismiss();
                    return;
                }
            } break;
            case 1: {
                ShareDialogFragment shareDialogFragment = this.dialog;
                int n = ShareDialogFragment.INIT_MARKER;
                Objects.requireNonNull(shareDialogFragment);
                shareDialogFragment.share(
                        shareDialogFragment.requireActivity(), shareDialogFragment.getArguments(),
                        ShareTarget.valueOf("MESSAGE")
                );
                if (shareDialogFragment.getDialog() != null) {
                    shareDialogFragment.getDialog().dismiss();
                    return;
                }
            } break;
            case 0: {
                ShareDialogFragment shareDialogFragment = this.dialog;
                int n = ShareDialogFragment.INIT_MARKER;
                Objects.requireNonNull(shareDialogFragment);
                shareDialogFragment.share(
                        shareDialogFragment.requireActivity(), shareDialogFragment.getArguments(),
                        ShareTarget.valueOf("FACEBOOK")
                );
                if (shareDialogFragment.getDialog() != null) {
                    shareDialogFragment.getDialog().dismiss();
                    return;
                }
            } break;
        }
    }
}
