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
import androidx.lifecycle.g0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.simulizitamutz.app.R;

import feed.reader.app.db.AppDatabase;
import feed.reader.app.service.feed.FeedSearchWorker;
import feed.reader.app.ui.view.RecyclerEmptyErrorView;

import h1.a0_2;
import h1.k0_2;
import h1.r_2;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.common.SdkInitCallback;
import app.feed.model.FeedEntry;
import viewmodel.CancelWorkViewModel;
import viewmodel.PagedListObserver;
import app.ui.entrylist.CompactEntriesAdapter;

import ug.o0_2;
import ug.s_2;

public class SearchFragment extends Fragment implements CompactEntriesAdapter.CompactEntryClickListener {
    public static final String TAG = SearchFragment.class.getSimpleName();
    public String query;
    public ProgressBar progressBar;
    public CompactEntriesAdapter resultsAdapter;
    public RecyclerEmptyErrorView resultsView;
    public SearchView searchView;
    public CancelWorkViewModel viewModel;

    /**
     * Returns plain text of at most 156 characters plus an ellipsis. For example, 200 characters
     * become the first 156 followed by "…". Input is cut to 2048 characters before parsing. A
     * parse failure, or empty input, gives "".
     */
    public final String stripHtml(String str) {
        String spanned;
        if (!TextUtils.isEmpty(str)) {
            try {
                if (str.length() > 2048) {
                    str = str.substring(0, 2048);
                }
                spanned = rh.g_2.a().b(str, "").q0();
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
            // Restores the query saved in onSaveInstanceState. On first creation query stays null.
            this.query = bundle.getString("search_query", "");
        }
        this.resultsView = (RecyclerEmptyErrorView) viewInflate.findViewById(R.id_2.recycler_view_list);
        this.progressBar = (ProgressBar) viewInflate.findViewById(com.smaato.sdk.R.id_2.progressBar);
        Context contextRequireContext = requireContext();
        CompactEntriesAdapter compactEntriesAdapter = new CompactEntriesAdapter(contextRequireContext, this);
        this.resultsAdapter = compactEntriesAdapter;
        // Scroll state is not restored while the policy is PREVENT.
        compactEntriesAdapter.setStateRestorationPolicy(RecyclerView.g_2.a_2.PREVENT);
        CompactEntriesAdapter compactEntriesAdapter2 = this.resultsAdapter;
        RecyclerEmptyErrorView recyclerEmptyErrorView = this.resultsView;
        requireContext();
        recyclerEmptyErrorView.setLayoutManager(new LinearLayoutManager(1));
        this.resultsView.setItemAnimator(new androidx.recyclerview.widget.o_2());
        this.resultsView.setAdapter(compactEntriesAdapter2);
        return viewInflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItemFindItem = menu.findItem(R.id_2.action_search_view);
        if (menuItemFindItem != null) {
            // The search field opens at once.
            menuItemFindItem.expandActionView();
            menuItemFindItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                @Override // android.view.MenuItem.OnActionExpandListener
                public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    SearchFragment.this.requireActivity().onBackPressed();
                    // Returning false refuses the collapse, and back navigation runs instead.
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
                searchView.setOnQueryTextListener(new SearchView.m_2() {
                    @Override // androidx.appcompat.widget.SearchView.m_2
                    public final void a(String str) {
                    }

                    @Override // androidx.appcompat.widget.SearchView.m_2
                    public final void b(String str) {
                        try {
                            // The submitted text is trimmed. Errors are swallowed, and focus is
                            // cleared either way.
                            SearchFragment.search(SearchFragment.this, str.trim());
                        } catch (Exception e) {
                        }
                        SearchView searchView2 = SearchFragment.this.searchView;
                        if (searchView2 != null) {
                            searchView2.clearFocus();
                        }
                    }
                });
                this.searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this, 0));
                if (!TextUtils.isEmpty(this.query)) {
                    SearchView searchView2 = this.searchView;
                    if (searchView2 != null) {
                        // The second argument submits the restored query, so the search runs again
                        // after recreation.
                        searchView2.u(this.query, true);
                    }
                }
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        CancelWorkViewModel cancelWorkViewModel = new g0_2(this).a(CancelWorkViewModel.class);
        this.viewModel = cancelWorkViewModel;
        h1.e.b_2 dataSourceFactory = ((AppDatabase) cancelWorkViewModel.repository.database).feedEntryDao().searchEntries();
        y.d_2.j(dataSourceFactory, "dataSourceFactory");
        a0_2.d_2 config = new a0_2.d_2(20, 20, true, 60);
        o0_2 scope = o0_2.c;
        b4.a_2.f(m.a_2.f);
        Executor fetchExecutor = cancelWorkViewModel.ioExecutor.executor;
        y.d_2.j(fetchExecutor, "fetchExecutor");
        s_2 fetchDispatcher = b4.a_2.f(fetchExecutor);
        k0_2 pagingSourceFactory = new k0_2<>(fetchDispatcher, new h1.f_2(fetchDispatcher, dataSourceFactory));
        r_2 livePagedList = new r_2<>(scope, config, null, pagingSourceFactory, b4.a_2.f(m.a_2.e), fetchDispatcher);
        androidx.lifecycle.q<a0_2<FeedEntry>> searchResults = cancelWorkViewModel.searchResults;
        Objects.requireNonNull(searchResults);
        // The paged results are fed into searchResults each time the view is created.
        searchResults.l(livePagedList, new PagedListObserver(searchResults, 0));
        CancelWorkViewModel cancelWorkViewModel2 = this.viewModel;
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        cancelWorkViewModel2.searchResults.e(getViewLifecycleOwner(), new SdkInitCallback(this, 26));
        // The work state for this tag drives the progress bar and the reload in FeedCallback kind
        // 2.
        cancelWorkViewModel2.workManager.j("tag_x_feed_search_work").e(getViewLifecycleOwner(), new FeedCallback(this, 2));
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
    public final void onDestroy() {
        // Pending search work is cancelled only when the fragment itself is destroyed, not its
        // view.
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
        // Queries shorter than two characters are ignored: "a" starts nothing, "ab" does.
        if (TextUtils.isEmpty(str) || str.length() <= 1) {
            return;
        }
        // query is updated before enqueuing, so the reload in FeedCallback uses the new text.
        searchFragment.query = str;
        // Earlier work is cancelled before the new request is enqueued.
        searchFragment.viewModel.cancelWork();
        Context applicationContext = searchFragment.viewModel.application.getApplicationContext();
        HashMap inputMap = a5.b_2.l("search_query", str);
        androidx.work.b_2 inputData = new androidx.work.b_2(inputMap);
        androidx.work.b_2.e(inputData);
        a2.l_2 workRequest = (a2.l_2) ((a2.l_2.a_2) ((a2.l_2.a_2) new a2.l_2.a_2(FeedSearchWorker.class).g(inputData))
                .a("tag_x_feed_search_work")).b();
        // Every search uses the same unique work name with REPLACE.
        b2.j_2.i(applicationContext).a("feed_x_search_work_name", a2.e.REPLACE, workRequest).c();
        Context contextRequireContext = searchFragment.requireContext();
        try {
            // Analytics failures are swallowed and never stop the search.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(contextRequireContext);
            Bundle bundle = new Bundle();
            bundle.putString("search_term", str);
            firebaseAnalytics.a("search", bundle);
        } catch (Exception e) {
        }
    }
}
