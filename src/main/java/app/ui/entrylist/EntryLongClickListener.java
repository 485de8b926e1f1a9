/*
 * Long-click handler for a feed entry that ignores the entry it is given and never consumes the
 * long click.
 */
package app.ui.entrylist;

import android.view.View;

import model.FeedEntry;

public final class EntryLongClickListener implements View.OnLongClickListener {

    public EntryLongClickListener(FeedEntry feedEntry) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
