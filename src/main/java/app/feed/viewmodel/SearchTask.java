package app.feed.viewmodel;

import androidx.paging.PagedList;

import viewmodel.SearchViewModel;

/**
 * Run on the IO executor once the search work has finished (FeedCallback kind 2). Kind 1, the
 * one used, reloads the paged results from search_results, which the work filled for query.
 */
public final class SearchTask implements Runnable {
    public final SearchViewModel viewModel;
    public final String query;
    public final int kind;

    public SearchTask(SearchViewModel viewModel, String query, int kind) {
        this.viewModel = viewModel;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public void run() {
        PagedList<?> results = viewModel.pagedFeeds.getValue();
        if (results != null) {
            results.getDataSource().invalidate();
        }
    }
}
