/*
 * Runs a YouTube video search as a paged list. search builds a LivePagedListBuilder whose factory
 * makes a new SearchSource each time Paging asks for one, and each page load calls
 * YoutubeApi.search on the model's single-thread executor. Around each request the searching
 * LiveData and the youtube searching pref are set to true and then back to false. The returned
 * next page token is stored in prefs. cancelSearch invalidates the latest source, so a new query
 * replaces the old paging.
 */
package app.youtube.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import ads.AppPrefs;
import feed.reader.app.api.youtube.YoutubeApi;
import model.SearchVideo;

/**
 * The YouTube search: the paged results of a query (each page asks for the next page token the
 * last one gave, kept in the youtube_next_page_token pref) and whether a page is loading.
 */
public final class YoutubeSearchViewModel extends AndroidViewModel {
    /**
     * Updated with postValue, not setValue, because loads run on the fetch executor's thread; it
     * starts as false.
     */
    public final MutableLiveData<Boolean> searching = new MutableLiveData<>(false);
    /**
     * One thread, so this model's page loads run one after another.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * The most recently created source. The factory replaces it whenever Paging asks for a new
     * one, such as after an invalidate.
     */
    public SearchSource source;

    public YoutubeSearchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Cancels any earlier search first, then returns a list that loads 20 items per page.
     */
    public LiveData<PagedList<SearchVideo>> search(String query) {
        cancelSearch();
        DataSource.Factory<String, SearchVideo> factory = new DataSource.Factory<String, SearchVideo>() {
            @NonNull
            @Override
            public DataSource<String, SearchVideo> create() {
                source = new SearchSource(query);
                return source;
            }
        };
        // 20 is the page size hint; YoutubeApi also asks for maxResults 20 per request.
        return new LivePagedListBuilder<>(factory, 20).setFetchExecutor(executor).build();
    }

    /** Drops the running search: its pages stop loading. */
    public void cancelSearch() {
        if (source != null) {
            source.invalidate();
        }
        searching.postValue(false);
    }

    public final class SearchSource extends PageKeyedDataSource<String, SearchVideo> {
        public final String query;

        public SearchSource(String query) {
            this.query = query;
        }

        /**
         * A request that throws IOException becomes an empty page with a null next token, so
         * paging ends instead of failing; the pref then stores null.
         */
        private YoutubeApi.Page<SearchVideo> load(String pageToken) {
            searching.postValue(true);
            AppPrefs.setYoutubeSearching(getApplication(), true);
            YoutubeApi.Page<SearchVideo> page;
            try {
                page = YoutubeApi.search(query, pageToken);
            } catch (IOException e) {
                page = new YoutubeApi.Page<>();
            }
            AppPrefs.setYoutubeNextPageToken(getApplication(), page.nextPageToken);
            AppPrefs.setYoutubeSearching(getApplication(), false);
            searching.postValue(false);
            return page;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams<String> params, @NonNull LoadInitialCallback<String, SearchVideo> callback) {
            YoutubeApi.Page<SearchVideo> page = load(null);
            // The previous key is null, so nothing is ever requested before the first page.
            callback.onResult(page.videos, null, page.nextPageToken);
        }

        @Override
        public void loadBefore(@NonNull LoadParams<String> params, @NonNull LoadCallback<String, SearchVideo> callback) {
            // Results only grow forward, so any load before the start gets an empty list.
            callback.onResult(Collections.emptyList(), null);
        }

        @Override
        public void loadAfter(@NonNull LoadParams<String> params, @NonNull LoadCallback<String, SearchVideo> callback) {
            // params.key is the nextPageToken the previous page handed on; a null token from the
            // API means Paging stops calling loadAfter.
            YoutubeApi.Page<SearchVideo> page = load(params.key);
            callback.onResult(page.videos, page.nextPageToken);
        }
    }
}
