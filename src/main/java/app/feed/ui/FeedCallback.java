/*
 * Bundles three callback types into one object so that a single class can serve an activity
 * result, tab titles and LiveData observers. The constructor stores a target and a kind. Each
 * callback casts the target to the type it needs. onChanged switches on kind to drive a search
 * fragment's progress view, hand a paged list to a video adapter, or track another search's
 * progress.
 */
package app.feed.ui;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.paging.PagedList;

import java.util.List;
import java.util.Objects;

import ads.AppPrefs;
import ads.RemoteConfig;
import viewmodel.SearchViewModel;
import app.feed.viewmodel.SearchTask;
import app.youtube.list.YoutubeVideoAdapter;
import app.youtube.ui.ModuleVideosFragment;
import app.youtube.ui.YoutubeSearchFragment;

/**
 * Which object target must be depends on the callback used. onActivityResult expects an
 * CompactEntriesFragment and onConfigureTab a List of tab titles. onChanged expects the fragment
 * matching kind: 2 and 3 have their own branches, and any other value takes the default branch.
 */
public final class FeedCallback implements ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy, Observer {
    /**
     * Read only by onChanged. The other two callbacks ignore it.
     */
    public final int kind;

    public final Object target;

    public FeedCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // A target of any other type throws ClassCastException here. The ActivityResult itself is
        // never inspected.
        CompactEntriesFragment fragment = (CompactEntriesFragment) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        int position = fragment.requireArguments().getInt("position");
        // Nothing is restored when the remote flag is on or when the fragment's position argument
        // equals 2.
        if (RemoteConfig.isSingleEntryDetailLayout() || Objects.equals(Integer.valueOf(position), Integer.valueOf(2))) {
            return;
        }
        int feedId = fragment.requireArguments().getInt("feed_id", -1);
        int catId = fragment.requireArguments().getInt("cat_id", -1);
        // Missing ids default to -1, so only positive ids restore a position. When both are
        // positive the feed id wins: feed_id 5 and cat_id 3 restore the feed's position.
        if (feedId > 0) {
            fragment.scrollToPosition(fragment.toAdapterPosition(AppPrefs.getFeedListPosition(fragment.requireContext(), feedId)));
            // The stored position is reset to 0 after use, so a saved value is restored only once.
            AppPrefs.setFeedListPosition(fragment.requireContext(), feedId, 0);
        } else if (catId > 0) {
            fragment.scrollToPosition(fragment.toAdapterPosition(AppPrefs.getCategoryListPosition(fragment.requireContext(), catId)));
            AppPrefs.setCategoryListPosition(fragment.requireContext(), catId, 0);
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 2: {
                SearchFragment searchFragment = (SearchFragment) this.target;
                List list = (List) obj;
                // Throws NullPointerException if the target is null, before the list is read.
                Objects.requireNonNull(searchFragment);
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Only the first element of the list is checked. While its state is not finished,
                // the bar is shown and nothing else runs.
                if (!((WorkInfo) list.get(0)).getState().isFinished()) {
                    View view = searchFragment.progressBar;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                View view2 = searchFragment.progressBar;
                if (view2 != null) {
                    view2.setVisibility(View.INVISIBLE);
                }
                SearchViewModel viewModel = searchFragment.viewModel;
                // query is read now, when work finishes, not when the search was submitted.
                String query = searchFragment.query;
                // Once it is finished, the bar turns INVISIBLE, keeping its layout space. Results
                // for the current query are then loaded on the view model's IO executor.
                viewModel.ioExecutor.singleThreadExecutor.execute(new SearchTask(viewModel, query, 1));
                return;
            }
            case 3: {
                ModuleVideosFragment fragment = (ModuleVideosFragment) this.target;
                PagedList pagedList = (PagedList) obj;
                Objects.requireNonNull(fragment);
                // A null list or a missing adapter is ignored.
                if (pagedList != null) {
                    YoutubeVideoAdapter youtubeVideoAdapter = fragment.adapter;
                    if (youtubeVideoAdapter != null) {
                        youtubeVideoAdapter.differ.submitList(pagedList);
                    }
                }
                return;
            }
            default: {
                YoutubeSearchFragment youtubeSearchFragment = (YoutubeSearchFragment) this.target;
                List list = (List) obj;
                Objects.requireNonNull(youtubeSearchFragment);
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Same first-element check as kind 2, but the progress view is hidden with GONE,
                // and no follow-up task runs when the work finishes.
                if (!((WorkInfo) list.get(0)).getState().isFinished()) {
                    View view = youtubeSearchFragment.progressView;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                View view2 = youtubeSearchFragment.progressView;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes the title list directly, so it must be below the list's size, and each
        // element must be a CharSequence.
        tab.setText((CharSequence) ((List) this.target).get(position));
    }
}
