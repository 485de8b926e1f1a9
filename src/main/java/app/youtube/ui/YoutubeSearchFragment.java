/*
 * Handles YouTube search from the toolbar. Every time the menu is prepared, the search action is
 * expanded and its suggestions are refilled from the query history. A submitted or clicked query
 * goes through search, which records it and swaps the observed view-model results. The view
 * model's searching flag drives the progress view, and the last query is kept across
 * instance-state saves.
 */
package app.youtube.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simulizitamutz.app.R;

import app.callbacks.CallbackDispatcher;
import app.youtube.list.TitleCursorAdapter;
import app.youtube.list.YoutubeSearchAdapter;
import history.HistoryManager;
import model.SearchVideo;

/**
 * YouTube search: the search field in the toolbar (with past searches as suggestions), the paged
 * results and a progress view while a page loads.
 */
public class YoutubeSearchFragment extends Fragment implements YoutubeSearchAdapter.OnVideoActionListener {
    public static final String TAG = YoutubeSearchFragment.class.getSimpleName();
    /** History type of the videos opened from the results. */
    public static final String HISTORY_TYPE = "youtube_video";
    /** History type of the submitted queries. */
    public static final String QUERY_TYPE = "youtube_search";
    /**
     * The last submitted query. After a restore it is "" when none was saved, because getString's
     * default also replaces a stored null.
     */
    public String query;
    public SearchView searchView;
    public YoutubeSearchViewModel viewModel;
    public View progressView;
    public YoutubeSearchAdapter adapter;
    public LiveData<PagedList<SearchVideo>> results;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called and the
        // search field never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_youtube_search, container, false);
        if (savedInstanceState != null) {
            query = savedInstanceState.getString("search_query", "");
        }
        progressView = view.findViewById(R.id.progress_bar);
        adapter = new YoutubeSearchAdapter(requireContext(), this);
        RecyclerView list = view.findViewById(R.id.recycler_view_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so a recreated view gets the same view model and its running
        // search.
        viewModel = new ViewModelProvider(this).get(YoutubeSearchViewModel.class);
        // Observed with the view's lifecycle, so progressView is never touched after the view it
        // belongs to is destroyed.
        viewModel.searching.observe(getViewLifecycleOwner(), loading -> progressView.setVisibility(loading ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_youtube_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search_view);
        if (item != null) {
            // Expanded each time the menu is prepared, so the search field opens without a tap.
            item.expandActionView();
            searchView = (SearchView) item.getActionView();
            if (searchView != null) {
                TitleCursorAdapter suggestions = new TitleCursorAdapter(requireContext());
                // The history is read again on each prepare, so a query recorded by search appears
                // among the suggestions the next time the menu is prepared.
                suggestions.changeCursor(HistoryManager.getEntries(requireContext(), QUERY_TYPE));
                searchView.setSuggestionsAdapter(suggestions);
                searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                    @Override
                    public boolean onSuggestionSelect(int position) {
                        // Returning false leaves moving through the suggestions to the default
                        // behavior.
                        return false;
                    }

                    @Override
                    public boolean onSuggestionClick(int position) {
                        Cursor cursor = suggestions.getCursor();
                        if (cursor != null && cursor.moveToPosition(position)) {
                            // Column 1 of the history cursor is used as the query text. Passing
                            // true submits it, so a clicked suggestion is recorded and searched
                            // exactly like a typed one.
                            searchView.setQuery(cursor.getString(1), true);
                        }
                        // Returning true stops SearchView from applying its own suggestion
                        // handling.
                        return true;
                    }
                });
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String text) {
                        // Trimmed first, so "  cats " is searched as "cats" and a blank entry is
                        // ignored by search.
                        search(text.trim());
                        searchView.clearFocus();
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(String text) {
                        // Returning false means typing alone never starts a search; only a submit
                        // does.
                        return false;
                    }
                });
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    /** An empty query does nothing; any other is recorded in the history and searched. */
    public void search(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        query = text;
        HistoryManager.addEntry(requireContext(), text, null, QUERY_TYPE);
        if (results != null) {
            // The old results stop feeding the adapter before the new ones are observed, so only
            // the latest query fills the list.
            results.removeObservers(getViewLifecycleOwner());
        }
        results = viewModel.search(text);
        // Delivered through CallbackDispatcher kind 20 and tied to the view's lifecycle, like the
        // previous results.
        results.observe(getViewLifecycleOwner(), new CallbackDispatcher(this, 20));
    }

    @Override
    public void onDestroy() {
        // viewModel is only set in onViewCreated, so it is null if no view was ever created.
        if (viewModel != null) {
            viewModel.cancelSearch();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null; the restore in onCreateView turns a null into "".
        outState.putString("search_query", query);
    }
}
