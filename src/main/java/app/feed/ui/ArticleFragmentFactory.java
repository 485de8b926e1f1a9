package app.feed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.simulizitamutz.app.R;

import ads.ActivityHelper;
import ads.AppPrefs;
import app.common.PrefChangeListener;
import app.ui.entrylist.CompactEntryAdapter;
import viewmodel.FeedListViewModel;

/**
 * The compact entry list (the entry layout preference's other value); arguments as EntriesFragment.
 */
public class ArticleFragmentFactory extends Fragment implements CompactEntryAdapter.ItemListener {
    public static final int DEFAULT_POSITION = 0;
    public final PrefChangeListener prefListener = new PrefChangeListener(this, 4);
    public Bundle pendingEntryBundle;
    public CompactEntryAdapter adapter;
    public RecyclerView recyclerView;

    public static ArticleFragmentFactory newInstance(Bundle args) {
        ArticleFragmentFactory fragment = new ArticleFragmentFactory();
        fragment.setArguments(args);
        return fragment;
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
        adapter = new CompactEntryAdapter(requireContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        FeedListViewModel viewModel = new ViewModelProvider(this).get(FeedListViewModel.class);
        viewModel.pagedFeeds.observe(getViewLifecycleOwner(), list -> {
            boolean first = adapter.differ.getCurrentList() == null;
            adapter.differ.submitList(list);
            if (first) {
                EntriesFragment.restoreListPosition(this, requireArguments());
            }
        });
        viewModel.loadPagedFeeds(requireArguments());
        EntriesFragment.bindRefresh(this, viewModel, (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout));
    }

    /** The entry index of an adapter row; rows and entries are one to one. */
    public int getEntryPosition(int adapterPosition) {
        return adapterPosition;
    }

    public int toAdapterPosition(int entryPosition) {
        return entryPosition;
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
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        EntriesFragment.saveListPosition(this, requireArguments(), getEntryPosition(first));
        super.onPause();
    }
}
