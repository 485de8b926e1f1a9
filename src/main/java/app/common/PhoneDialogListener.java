/*
 * Dialog click handler that opens the phone dialer with the chosen entry of phones. It first
 * removes the listed label suffixes, and any other suffix stays in the number. The DIAL action
 * only fills in the dialer and places no call, so no call permission is needed.
 */
package app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import feed.reader.app.ui.activities.MainActivity;

public final class PhoneDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String[] phones;

    public PhoneDialogListener(final MainActivity activity, final String[] phones) {
        this.activity = activity;
        this.phones = phones;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        Context context = activity;
        // Strip the carrier labels so only the number is dialled
        String number = phones[which].replace(" - TTCL", "").replace(" - Airtel", "").replace(" - Halotel", "")
                .replace(" - Tigo", "").replace(" - WhatsApp", "");
        // For example, an entry of the form "NUMBER - Halotel" becomes "tel:NUMBER".
        String uri = String.format("tel:%s", number);
        context.startActivity(new Intent("android.intent.action.DIAL", Uri.parse(uri)));
    }
}
