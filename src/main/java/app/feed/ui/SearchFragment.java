/*
 * Searches feed entries. A submitted query replaces any earlier FeedSearchWorker run through
 * WorkManager. Results come from the search-result DAO as a paged list, which is fed into the view
 * model's pagedFeeds and observed for display. The work status is observed by FeedCallback kind 2,
 * which toggles the progress bar and runs SearchTask once the work finishes. The query survives
 * recreation through instance state and is resubmitted when the options menu is prepared.
 */
package app.feed.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.simulizitamutz.app.R;

import feed.reader.app.db.AppDatabase;
import feed.reader.app.service.feed.FeedSearchWorker;
import feed.reader.app.ui.view.RecyclerEmptyErrorView;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import callbacks.SdkInitCallback;
import org.jsoup.Jsoup;
import model.FeedEntry;
import viewmodel.SearchViewModel;
import viewmodel.PagedListObserver;
import app.ui.entrylist.SearchResultsAdapter;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class SearchFragment extends Fragment implements SearchResultsAdapter.CompactEntryClickListener {
    public static final String TAG = SearchFragment.class.getSimpleName();
    /**
     * Holds the last submitted or focus-saved text. It is saved under "search_query" and read back
     * in onCreateView.
     */
    public String query;
    public ProgressBar progressBar;
    public SearchResultsAdapter resultsAdapter;
    public RecyclerEmptyErrorView resultsView;
    public SearchView searchView;
    public SearchViewModel viewModel;
    /** This view's paged results, fed into the view model's pagedFeeds until the view is destroyed. */
    public LiveData<PagedList<FeedEntry>> pagedSource;

    /**
     * Returns "" for empty input or a parse error. Otherwise it returns the parsed plain text, cut
     * to 156 characters plus "…": a 300-character text becomes 157 characters.
     */
    public final String stripHtml(String str) {
        String spanned;
        if (!TextUtils.isEmpty(str)) {
            try {
                if (str.length() > 2048) {
                    // The 2048-character cap bounds parsing work. A tag cut in the middle is
                    // parsed as it stands.
                    str = str.substring(0, 2048);
                }
                spanned = Jsoup.parse(str, "").text();
            } catch (Exception e) {
                return "";
            }
        } else {
            spanned = "";
        }
        try {
            return spanned.length() > 156 ? spanned.substring(0, 156) + "…" : spanned;
        } catch (Exception e) {
            return spanned;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_entry_search, viewGroup, false);
        if (bundle != null) {
            // Runs only on recreation. On a first creation query stays null until a search or a
            // focus change sets it.
            this.query = bundle.getString("search_query", "");
        }
        this.resultsView = (RecyclerEmptyErrorView) viewInflate.findViewById(R.id.recycler_view_list);
        this.progressBar = (ProgressBar) viewInflate.findViewById(R.id.progressBar);
        this.resultsAdapter = new SearchResultsAdapter(requireContext(), this);
        // With PREVENT, RecyclerView does not restore this adapter's saved scroll state.
        this.resultsAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT);
        this.resultsView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.resultsView.setItemAnimator(new DefaultItemAnimator());
        this.resultsView.setAdapter(this.resultsAdapter);
        return viewInflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItemFindItem = menu.findItem(R.id.action_search_view);
        if (menuItemFindItem != null) {
            // The search field opens expanded each time the menu is prepared.
            menuItemFindItem.expandActionView();
            menuItemFindItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override // android.view.MenuItem.OnActionExpandListener
                public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    SearchFragment.this.requireActivity().onBackPressed();
                    // Returning false suppresses the collapse. Collapsing navigates back instead.
                    return false;
                }

                @Override // android.view.MenuItem.OnActionExpandListener
                public final boolean onMenuItemActionExpand(MenuItem menuItem) {
                    return true;
                }
            });
            SearchView searchView = (SearchView) menuItemFindItem.getActionView();
            this.searchView = searchView;
            if (searchView != null) {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
                    public final boolean onQueryTextChange(String str) {
                        // Typing alone never starts a search, only submitting does.
                        return false;
                    }

                    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
                    public final boolean onQueryTextSubmit(String str) {
                        try {
                            SearchFragment.search(SearchFragment.this, str.trim());
                        } catch (Exception e) {
                        }
                        SearchView searchView2 = SearchFragment.this.searchView;
                        if (searchView2 != null) {
                            // Clearing focus makes SearchFocusListener copy the text into query
                            // without cancelling the new work.
                            searchView2.clearFocus();
                        }
                        return true;
                    }
                });
                this.searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this, 0));
                if (!TextUtils.isEmpty(this.query)) {
                    SearchView searchView2 = this.searchView;
                    if (searchView2 != null) {
                        // Passing true submits the query, so a restored query reruns the search
                        // through onQueryTextSubmit.
                        searchView2.setQuery(this.query, true);
                    }
                }
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SearchViewModel viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
        this.viewModel = viewModel;
        androidx.paging.DataSource.Factory<Integer, FeedEntry> dataSourceFactory = ((AppDatabase) viewModel.appComponent.database).searchResultDao().pagedAll();
        Objects.requireNonNull(dataSourceFactory, "dataSourceFactory");
        // The first load asks for 60 rows, three pages of 20. Later pages of 20 load when the list
        // comes within 20 rows of either end, and unloaded rows show as placeholders.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(true).setInitialLoadSizeHint(60).build();
        Executor fetchExecutor = viewModel.ioExecutor.singleThreadExecutor;
        Objects.requireNonNull(fetchExecutor, "fetchExecutor");
        LiveData<PagedList<FeedEntry>> livePagedList = new LivePagedListBuilder<>(dataSourceFactory, config).setFetchExecutor(fetchExecutor).build();
        androidx.lifecycle.MediatorLiveData<PagedList<FeedEntry>> searchResults = viewModel.pagedFeeds;
        Objects.requireNonNull(searchResults);
        // The paged results are fed into searchResults each time the view is created, and
        // removed from it in onDestroyView.
        pagedSource = livePagedList;
        searchResults.addSource(livePagedList, new PagedListObserver(searchResults, 0));
        viewModel.pagedFeeds.observe(getViewLifecycleOwner(), new SdkInitCallback(this, 26));
        // This tag must match the one added in search, or the progress observer never sees the
        // request.
        viewModel.workManager.getWorkInfosByTagLiveData("tag_x_feed_search_work").observe(getViewLifecycleOwner(), new FeedCallback(this, 2));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_search_view, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // The view model outlives the view, so without this each recreated view would leave one
        // more source feeding pagedFeeds.
        this.viewModel.pagedFeeds.removeSource(pagedSource);
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        // Pending search work is cancelled only when the fragment itself is destroyed, not when
        // only its view is.
        this.viewModel.cancelWork();
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("search_query", this.query);
    }

    public static void search(SearchFragment searchFragment, String str) {
        Objects.requireNonNull(searchFragment);
        // Empty and single-character queries are ignored and leave query unchanged: "a" is
        // skipped, "ab" is searched.
        if (TextUtils.isEmpty(str) || str.length() <= 1) {
            return;
        }
        searchFragment.query = str;
        searchFragment.viewModel.cancelWork();
        // The application context is captured so the queued lambda does not hold the fragment's
        // context.
        Context applicationContext = searchFragment.viewModel.application.getApplicationContext();
        HashMap inputMap = new HashMap();
        inputMap.put("search_query", str);
        Data inputData = new Data.Builder().putAll(inputMap).build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(FeedSearchWorker.class).setInputData(inputData)
                .addTag("tag_x_feed_search_work").build();
        // Every search uses the same unique work name with REPLACE.
        // Queued behind cancelWork's task on the same executor, so that cancel cannot reach this request.
        searchFragment.viewModel.ioExecutor.singleThreadExecutor.execute(() -> WorkManager.getInstance(applicationContext).beginUniqueWork("feed_x_search_work_name", ExistingWorkPolicy.REPLACE, workRequest).enqueue());
        // requireContext throws if the fragment is detached. In onQueryTextSubmit that exception
        // is swallowed after the work has already been queued.
        Context contextRequireContext = searchFragment.requireContext();
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(contextRequireContext);
            Bundle bundle = new Bundle();
            bundle.putString("search_term", str);
            // Analytics failures are swallowed, so they never undo the queued search.
            firebaseAnalytics.logEvent("search", bundle);
        } catch (Exception e) {
        }
    }
}
