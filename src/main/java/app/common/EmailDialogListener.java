/*
 * Dialog click handler that opens a mail app through a SENDTO intent addressed to the chosen entry
 * of emails. Because which is used as an index into emails, the array must list the addresses in
 * the same order as the dialog items; for example, which 1 uses the second address.
 */
package app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import feed.reader.app.ui.activities.MainActivity;

public final class EmailDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String[] emails;

    public EmailDialogListener(final MainActivity activity, final String[] emails) {
        this.activity = activity;
        this.emails = emails;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        Context context = activity;
        String uri = String.format("mailto:%s", emails[which]);
        context.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse(uri)));
    }
}
