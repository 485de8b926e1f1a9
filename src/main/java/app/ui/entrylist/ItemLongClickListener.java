/*
 * A long-click listener that ignores its entry and never consumes the press, since onLongClick
 * returns false.
 */
package app.ui.entrylist;

import android.view.View;

import model.Entry;

public final class ItemLongClickListener implements
        View.OnLongClickListener {
    public ItemLongClickListener(Entry entry) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
