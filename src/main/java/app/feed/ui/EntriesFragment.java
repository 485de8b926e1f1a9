package app.feed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.simulizitamutz.app.R;

import ads.ActivityHelper;
import ads.AppPrefs;
import app.common.PrefChangeListener;
import app.ui.entrylist.EntryAdapter;
import model.Entry;
import viewmodel.FeedListViewModel;

/**
 * The large and grid entry lists of one category, feed or the bookmarks (arguments: position,
 * is_category, cat_id, cat_title, feed_id, feed_title).
 */
public class EntriesFragment extends Fragment implements EntryAdapter.ItemListener {
    public final PrefChangeListener prefListener = new PrefChangeListener(this, 3);
    public Bundle pendingEntryBundle;
    public EntryAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    public static EntriesFragment newInstance(Bundle args) {
        EntriesFragment fragment = new EntriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_entry_list, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_list);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean grid = "layout_type_grid".equals(AppPrefs.getEntryLayoutType(requireContext()));
        adapter = new EntryAdapter(requireContext(), grid ? R.layout.list_item_entry_grid : R.layout.list_item_entry_large, this);
        recyclerView.setLayoutManager(grid ? new GridLayoutManager(requireContext(), ActivityHelper.isTablet(requireContext()) ? 3 : 2)
                : new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        FeedListViewModel viewModel = new ViewModelProvider(this).get(FeedListViewModel.class);
        viewModel.pagedFeeds.observe(getViewLifecycleOwner(), list -> {
            boolean first = adapter.differ.getCurrentList() == null;
            adapter.differ.submitList(list);
            if (first) {
                restoreListPosition(this, requireArguments());
            }
        });
        viewModel.loadPagedFeeds(requireArguments());
        bindRefresh(this, viewModel, swipeRefreshLayout);
    }

    /**
     * Pull to refresh runs FeedSyncWorker for the list's category or feed (not for the bookmarks)
     * and stops the spinner when that work has finished.
     */
    public static void bindRefresh(Fragment fragment, FeedListViewModel viewModel, SwipeRefreshLayout refreshLayout) {
        Bundle args = fragment.requireArguments();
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
        viewModel.filterFeeds(tag).observe(fragment.getViewLifecycleOwner(), infos -> {
            boolean running = infos != null && !infos.isEmpty() && !infos.get(infos.size() - 1).getState().isFinished();
            refreshLayout.setRefreshing(running);
        });
    }

    /** The list position saved for the category or feed, applied once (it is reset to 0). */
    public static void restoreListPosition(Fragment fragment, Bundle args) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view_list);
        if (args.getBoolean("is_category")) {
            list.scrollToPosition(AppPrefs.getCategoryListPosition(fragment.requireContext(), args.getInt("cat_id")));
        } else if (args.getInt("feed_id") > 0) {
            list.scrollToPosition(AppPrefs.getFeedListPosition(fragment.requireContext(), args.getInt("feed_id")));
        }
        saveListPosition(fragment, args, 0);
    }

    public static void saveListPosition(Fragment fragment, Bundle args, int position) {
        if (args.getBoolean("is_category")) {
            AppPrefs.setCategoryListPosition(fragment.requireContext(), args.getInt("cat_id"), position);
        } else if (args.getInt("feed_id") > 0) {
            AppPrefs.setFeedListPosition(fragment.requireContext(), args.getInt("feed_id"), position);
        }
    }

    public Entry getEntry(int position) {
        return position >= 0 && position < adapter.getItemCount() ? adapter.differ.getItem(position) : null;
    }

    public void openEntry(Bundle bundle) {
        pendingEntryBundle = null;
        ActivityHelper.openEntry(requireActivity(), bundle);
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
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            saveListPosition(this, requireArguments(), ((LinearLayoutManager) manager).findFirstVisibleItemPosition());
        }
        super.onPause();
    }
}
