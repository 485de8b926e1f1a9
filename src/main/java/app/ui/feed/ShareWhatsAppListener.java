/*
 * Click handler for the share dialog that maps the type code to a target: 0 shares to WHATSAPP, 1
 * to TWITTER, and any other value to COPY. Each branch passes the dialog's activity and argument
 * Bundle to ShareDialogFragment.share, then dismisses the dialog if it exists.
 */
package app.ui.feed;

import android.view.View;

import java.util.Objects;

import share.ShareTarget;

public final class ShareWhatsAppListener implements View.OnClickListener {
    public final int type;
    public final ShareDialogFragment dialog;

    public ShareWhatsAppListener(ShareDialogFragment shareDialogFragment, int n) {
        this.type = n;
        this.dialog = shareDialogFragment;
    }

    public final void onClick(View view) {
        // Label order does not matter; default matches only values other than 0 and 1.
        switch (this.type) {
            default: {
                ShareDialogFragment shareDialogFragment = this.dialog;
                int n = ShareDialogFragment.INIT_MARKER;
                // A null dialog throws NullPointerException here, so share is never reached.
                Objects.requireNonNull(shareDialogFragment);
                shareDialogFragment.share(
                        shareDialogFragment.requireActivity(), shareDialogFragment.getArguments(),
                        ShareTarget.valueOf("COPY")
                );
                // getDialog() may be null, and the check skips dismissal in that case.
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
                        ShareTarget.valueOf("TWITTER")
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
                        ShareTarget.valueOf("WHATSAPP")
                );
                if (shareDialogFragment.getDialog() != null) {
                    shareDialogFragment.getDialog().dismiss();
                    return;
                }
            } break;
        }
    }
}
