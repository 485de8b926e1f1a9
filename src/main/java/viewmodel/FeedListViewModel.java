/*
 * Backs a list of feed entries: loadPagedFeeds reads a Bundle to pick one of four database paging
 * queries (bookmarked, one category, one feed or home), builds a LiveData of PagedList from it and
 * routes that into the pagedFeeds mediator. The UI keeps observing the same mediator across
 * reloads, and pagedSource remembers which source is currently attached so the next load can
 * detach it. enqueueCategoryRefresh and enqueueFeedRefresh schedule a FeedSyncWorker as unique
 * work keyed by id. filterFeeds exposes the status of that work by tag.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import core.AppComponent;

import feed.reader.app.MyApplication;
import feed.reader.app.db.AppDatabase;
import feed.reader.app.service.feed.FeedSyncWorker;

import format.StringFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import model.Entry;

import ads.AppExecutors;

public final class FeedListViewModel
        extends AndroidViewModel {

    /**
     * Supplies the executor on which paging queries fetch their pages.
     */
    public final AppExecutors ioExecutor;

    public final AppComponent appComponent;

    public final WorkManager workManager;

    /**
     * The stable LiveData the UI observes; loadPagedFeeds only swaps its upstream source.
     */
    public final MediatorLiveData<PagedList<Entry>> pagedFeeds;
    /** The source the last loadPagedFeeds call attached to pagedFeeds. */
    public LiveData<PagedList<Entry>> pagedSource;

    public FeedListViewModel(Application app) {
        super(app);
        ioExecutor = new AppExecutors();
        workManager = WorkManager.getInstance(app.getApplicationContext());
        appComponent = ((MyApplication) app).getAppComponent();
        pagedFeeds = new MediatorLiveData<>();
        // Observers that attach before the first loadPagedFeeds call receive null, so they must
        // handle an empty state.
        pagedFeeds.setValue(null);
    }

    public final void loadPagedFeeds(Bundle bundle) {
        int pos = bundle.getInt("position");
        // A missing feed_id reads as -1; both -1 and 0 fall through to the home query below.
        int feedId = bundle.getInt("feed_id", -1);
        boolean isCateg = bundle.getBoolean("is_category");
        DataSource.Factory<Integer, Entry> dataSourceFactory;
        // position 2 has its own list, whatever the feed or category
        if (Objects.equals(pos, 2)) {
            dataSourceFactory = ((AppDatabase)
                    appComponent.database).entryDao().pagedBookmarked();
        } else if (isCateg) {
            int categId = bundle.getInt("cat_id");
            dataSourceFactory = ((AppDatabase)
                    appComponent.database).entryDao().pagedByCategory(categId);
        } else {
            // For example, feed_id 5 queries feed 5 only, while -1 or 0 selects the home list.
            dataSourceFactory = feedId > 0 ?
                    ((AppDatabase)
                            appComponent.database).entryDao().pagedByFeed(feedId)
                    : ((AppDatabase)
                    appComponent.database).entryDao().pagedHome();
        }
        // The initial load of 60 is three pages of 20. Placeholders let the list report its full
        // size before every page has loaded.
        PagedList.Config factory = new PagedList.Config.Builder().setPageSize(20)
                .setPrefetchDistance(20).setEnablePlaceholders(true).setInitialLoadSizeHint(60).build();
        Executor fetchExecutor = ioExecutor.singleThreadExecutor;
        // Pages are fetched on the single-thread executor.
        LiveData<PagedList<Entry>> pagedList = new LivePagedListBuilder<>(dataSourceFactory, factory)
                .setFetchExecutor(fetchExecutor).build();
        MediatorLiveData<PagedList<Entry>> feeds = pagedFeeds;
        Objects.requireNonNull(feeds);
        // Each call attaches its source to the same mediator in place of the earlier call's.
        if (pagedSource != null) {
            // Without this removal, lists from the previous query would keep overwriting
            // pagedFeeds alongside those of the new one.
            feeds.removeSource(pagedSource);
        }
        pagedSource = pagedList;
        feeds.addSource(pagedList, new PagedListObserver(feeds, 1));
    }

    public final void enqueueCategoryRefresh(int categoryId, boolean isCategory) {
        Context context = getApplication().getApplicationContext();
        // Data.Builder.putAll only takes value types that Data supports; the Integer and Boolean
        // stored here qualify.
        Map objs = new HashMap();
        objs.put("cat_id", categoryId);
        objs.put("is_category", isCategory);
        Data data = new Data.Builder().putAll(objs).build();
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(FeedSyncWorker.class).setInputData(data);
        // For example, category 7 gives the tag tag_cat_feeds_refresh_work7, which is the string
        // to pass to filterFeeds to watch this work.
        String str = "tag_cat_feeds_refresh_work" + categoryId;
        request = request.addTag(str);
        OneTimeWorkRequest workRequest = request.build();
        // REPLACE cancels any unfinished work under the same unique name, so repeated requests for
        // one category leave only the latest one.
        WorkManager.getInstance(context)
                .beginUniqueWork(StringFormatter.concat("cat_feeds_refresh_work_name", categoryId),
                        ExistingWorkPolicy.REPLACE, workRequest).enqueue();
    }

    /**
     * Same scheme as enqueueCategoryRefresh, but the worker input carries only feed_id and the tag
     * is tag_feed_refresh_work followed by the id.
     */
    public final void enqueueFeedRefresh(int feedId) {
        Context context = getApplication().getApplicationContext();
        Map objs = new HashMap();
        objs.put("feed_id", feedId);
        Data data = new Data.Builder().putAll(objs).build();
        OneTimeWorkRequest.Builder request = new OneTimeWorkRequest.Builder(FeedSyncWorker.class).setInputData(data);
        String str = "tag_feed_refresh_work" + feedId;
        request = request.addTag(str);
        OneTimeWorkRequest workRequest = request.build();
        WorkManager.getInstance(context)
                .beginUniqueWork(StringFormatter.concat("feed_refresh_work_name", feedId),
                        ExistingWorkPolicy.REPLACE, workRequest).enqueue();
    }

    /**
     * Returns the status of every work request carrying exactly this tag and updates as they run;
     * a tag with no work yields an empty list.
     */
    public final LiveData<List<WorkInfo>> filterFeeds(String str) {
        return workManager.getWorkInfosByTagLiveData(str);
    }

}
