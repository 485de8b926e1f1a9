package searchui;

import android.os.Bundle;

import ads.ActivityHelper;
import app.feed.ui.SearchFragment;
import core.AppComponent;
import model.Entry;

/**
 * On the UI thread after a clicked search result was stored in entries: opens that entry as the
 * lists open theirs (the detail screen with its bundle).
 */
public final class ResultRunnable implements Runnable {
    public final SearchFragment fragment;
    public final int categoryId;
    public final Entry entry;
    public final AppComponent repository;

    public ResultRunnable(SearchFragment fragment, int categoryId, Entry entry, AppComponent repository) {
        this.fragment = fragment;
        this.categoryId = categoryId;
        this.entry = entry;
        this.repository = repository;
    }

    @Override
    public void run() {
        if (entry == null || !fragment.isAdded()) {
            return;
        }
        // The entry opens under the first category, as an entry of that list would.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_category", true);
        bundle.putInt("cat_id", categoryId);
        bundle.putInt("entry_id", entry.id);
        bundle.putString("post_id", entry.postId);
        bundle.putString("title", entry.title);
        bundle.putString("thumb_url", entry.thumbUrl);
        bundle.putString("b_url", entry.url);
        bundle.putBoolean("is_open_in_browser", entry.isOpenInBrowser == 1);
        ActivityHelper.openEntry(fragment.requireActivity(), bundle);
    }
}
