package app.font;

import com.applovin.exoplayer2.b.a0_2;

import app.feed.ui.EntryTabsFragment;
import app.feed.ui.SearchFragment;
import core.AppComponent;
import feed.reader.app.MyApplication;
import model.Entry;
import model.FeedEntry;
import searchui.ResultRunnable;

// Bridge for app/font/DispatchRunnable.java (joined last by the lead): only its case 27 and
// (bridge of branch issue7) its default case, the search result click.
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 27) {
            openSearchResult();
            return;
        }
        EntryTabsFragment.FragmentRef fragmentRef = (EntryTabsFragment.FragmentRef) target;
        EntryTabsFragment fragment = (EntryTabsFragment) argument;
        Object categories = null;
        try {
            EntryTabsFragment live = fragmentRef.ref.get();
            if (live != null && live.isAdded() && !live.isRemoving()) {
                categories = ((MyApplication) live.requireContext().getApplicationContext()).getRepository().getCategories();
            }
            if (fragment.isAdded() && !fragment.requireActivity().isFinishing()) {
                fragment.requireActivity().runOnUiThread(new a0_2(fragmentRef, categories, 29));
            }
        } catch (Exception ignored) {
        }
    }

    // The default case: the clicked result is stored in entries (under a new id, after any entry of
    // its url is removed) and opened on the UI thread.
    private void openSearchResult() {
        SearchFragment searchFragment = (SearchFragment) target;
        FeedEntry feedEntry = (FeedEntry) argument;
        try {
            AppComponent repository = ((MyApplication) searchFragment.requireContext().getApplicationContext()).getRepository();
            FeedEntry storedEntry = repository.database.feedEntryDao().findByTitle(feedEntry.url);
            Entry newEntry = new Entry();
            newEntry.id = 0;
            newEntry.feedId = storedEntry.feedId;
            newEntry.feedTitle = storedEntry.feedTitle;
            newEntry.postId = storedEntry.postId;
            newEntry.title = storedEntry.title;
            newEntry.author = storedEntry.author;
            newEntry.date = storedEntry.pubDate;
            newEntry.url = storedEntry.url;
            newEntry.thumbUrl = storedEntry.thumbUrl;
            newEntry.content = storedEntry.content;
            newEntry.excerpt = searchFragment.stripHtml(storedEntry.content);
            newEntry.isUnread = 1;
            newEntry.isBookmarked = 0;
            repository.removeByUrl(storedEntry.url);
            if ((int) repository.database.entryDao().insertItem(newEntry) > 0) {
                Entry savedEntry = repository.getEntryByUrl(newEntry.url);
                int categoryId = repository.getCategories().get(0).id;
                if (!searchFragment.requireActivity().isFinishing()) {
                    searchFragment.requireActivity().runOnUiThread(new ResultRunnable(searchFragment, categoryId, savedEntry, repository));
                }
            }
        } catch (Exception ignored) {
        }
    }
}
