package app.feed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.AsyncPagedListDiffer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.simulizitamutz.app.R;

import ads.ActivityHelper;
import ads.AppPrefs;
import app.common.PrefChangeListener;
import model.Entry;
import viewmodel.FeedListViewModel;

/**
 * What the two entry lists share: the paged entries of one category, feed or the bookmarks
 * (arguments: position, is_category, cat_id, cat_title, feed_id, feed_title), pull to refresh,
 * the kept list position and the opening of an entry.
 */
public abstract class EntryListFragment extends Fragment {
    public final PrefChangeListener prefListener;
    public Bundle pendingEntryBundle;
    public RecyclerView recyclerView;

    protected EntryListFragment(int prefListenerKind) {
        prefListener = new PrefChangeListener(this, prefListenerKind);
    }

    /** Sets the list's adapter and layout manager; returns the adapter's differ. */
    protected abstract AsyncPagedListDiffer<Entry> bindList(RecyclerView list);

    /** The entry index of an adapter row. */
    public int getEntryPosition(int adapterPosition) {
        return adapterPosition;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entry_list, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_list);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AsyncPagedListDiffer<Entry> differ = bindList(recyclerView);
        FeedListViewModel viewModel = new ViewModelProvider(this).get(FeedListViewModel.class);
        viewModel.pagedFeeds.observe(getViewLifecycleOwner(), list -> {
            // The view model starts with a null list: the saved position waits for the first real one.
            boolean first = differ.getCurrentList() == null && list != null;
            differ.submitList(list);
            if (first) {
                restoreListPosition();
            }
        });
        viewModel.loadPagedFeeds(requireArguments());
        bindRefresh(viewModel, view.findViewById(R.id.swipe_refresh_layout));
    }

    /**
     * Pull to refresh runs FeedSyncWorker for the list's category or feed (not for the bookmarks)
     * and stops the spinner when that work has finished.
     */
    private void bindRefresh(FeedListViewModel viewModel, SwipeRefreshLayout refreshLayout) {
        Bundle args = requireArguments();
        boolean isCategory = args.getBoolean("is_category");
        int id = isCategory ? args.getInt("cat_id") : args.getInt("feed_id");
        if (args.getInt("position") == 2 || id <= 0) {
            refreshLayout.setEnabled(false);
            return;
        }
        refreshLayout.setOnRefreshListener(() -> {
            if (isCategory) {
                viewModel.enqueueCategoryRefresh(id, true);
            } else {
                viewModel.enqueueFeedRefresh(id);
            }
        });
        String tag = isCategory ? "tag_cat_feeds_refresh_work" + id : "tag_feed_refresh_work" + id;
        viewModel.filterFeeds(tag).observe(getViewLifecycleOwner(), infos -> {
            boolean running = infos != null && !infos.isEmpty() && !infos.get(infos.size() - 1).getState().isFinished();
            refreshLayout.setRefreshing(running);
        });
    }

    /** The list position saved for the category or feed, applied once (it is reset to 0). */
    private void restoreListPosition() {
        Bundle args = requireArguments();
        if (args.getBoolean("is_category")) {
            recyclerView.scrollToPosition(AppPrefs.getCategoryListPosition(requireContext(), args.getInt("cat_id")));
        } else if (args.getInt("feed_id") > 0) {
            recyclerView.scrollToPosition(AppPrefs.getFeedListPosition(requireContext(), args.getInt("feed_id")));
        }
        saveListPosition(0);
    }

    private void saveListPosition(int position) {
        Bundle args = requireArguments();
        if (args.getBoolean("is_category")) {
            AppPrefs.setCategoryListPosition(requireContext(), args.getInt("cat_id"), position);
        } else if (args.getInt("feed_id") > 0) {
            AppPrefs.setFeedListPosition(requireContext(), args.getInt("feed_id"), position);
        }
    }

    public void openEntry(Bundle bundle) {
        pendingEntryBundle = null;
        ActivityHelper.openEntryPager(requireActivity(), bundle);
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPrefs.registerPrefListener(requireContext(), prefListener);
    }

    @Override
    public void onPause() {
        AppPrefs.unregisterPrefListener(requireContext(), prefListener);
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        saveListPosition(getEntryPosition(first));
        super.onPause();
    }
}
