/*
 * Click handler for a font size choice dialog. Picking the index that is already current only
 * cancels the dialog; any other index is stored as a string under entry_detail_font_size in
 * default shared preferences, and the dialog is dismissed.
 */
package app.common;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

public final class FontSizeClickListener implements DialogInterface.OnClickListener {
    public final int currentSize;
    public final AdBannerActivity activity;

    public FontSizeClickListener(AdBannerActivity activity, int currentSize) {
        this.activity = activity;
        this.currentSize = currentSize;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (currentSize == which) {
            dialog.cancel();
        } else {
            String size = String.valueOf(which);
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("entry_detail_font_size", size).apply();
            dialog.dismiss();
        }
    }
}
