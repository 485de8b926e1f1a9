package ui;

import app.feed.ui.EntryDetailFragment;

/**
 * The entry detail screen's delayed work: kind 1 loads the footer under the rendered entry (its
 * related entries).
 */
public final class FragmentTask implements Runnable {
    public final EntryDetailFragment fragment;
    public final int kind;

    public FragmentTask(EntryDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1 && fragment.isAdded() && !fragment.isRemoving()) {
            fragment.loadRelatedEntries();
        }
    }
}
