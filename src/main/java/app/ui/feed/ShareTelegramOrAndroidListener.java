/*
 * Click handler for the share dialog with two targets: type 0 shares to TELEGRAM, and any other
 * value shares to ANDROID. Each branch passes the dialog's activity and arguments to
 * ShareDialogFragment.share, then dismisses the dialog when one exists.
 */
package app.ui.feed;

import android.view.View;

import java.util.Objects;

import share.ShareTarget;

public final class ShareTelegramOrAndroidListener implements View.OnClickListener {
    public final int type;
    public final ShareDialogFragment dialog;

    public ShareTelegramOrAndroidListener(ShareDialogFragment dialog, int n) {
        this.type = n;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // Default is written first but still matches only values other than 0.
        switch (this.type) {
            default: {
                ShareDialogFragment shareDialogFragment = this.dialog;
                int n = ShareDialogFragment.INIT_MARKER;
                // A null dialog fails here, before share is called.
                Objects.requireNonNull(shareDialogFragment);
                shareDialogFragment.share(
                        shareDialogFragment.requireActivity(), shareDialogFragment.getArguments(),
                        ShareTarget.valueOf("ANDROID")
                );
                // With no dialog present, the share still happens and nothing is dismissed.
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
                        ShareTarget.valueOf("TELEGRAM")
                );
                if (shareDialogFragment.getDialog() != null) {
                    shareDialogFragment.getDialog().dismiss();
                    return;
                }
            } break;
        }
    }
}
