package viewmodel;

import a2.l_2;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.work.Data;

import b2.j_2;

import core.AppComponent;

import feed.reader.app.MyApplication;
import feed.reader.app.db.AppDatabase;
import feed.reader.app.service.feed.FeedSyncWorker;

import format.StringFormatter;

import h1.a0_2;
import h1.e;
import h1.k0_2;
import h1.r_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import model.Entry;

import ads.AppExecutors;

import ug.o0_2;
import ug.s_2;

public final class FeedListViewModel
        extends AndroidViewModel {

    public final AppExecutors ioExecutor;

    public final AppComponent appComponent;

    public final j_2 workManager;

    public final MediatorLiveData<a0_2<Entry>> pagedFeeds;

    public FeedListViewModel(Application app) {
        super(app);
        ioExecutor = new AppExecutors();
        workManager = j_2.i(app.getApplicationContext());
        appComponent = ((MyApplication) app).getAppComponent();
        pagedFeeds = new MediatorLiveData<>();
        pagedFeeds.k(null);
    }

    /**
     * Picks one entry query from the bundle. Missing keys fall back to position 0, feed_id -1,
     * is_category false and cat_id 0.
     */
    public final void loadPagedFeeds(Bundle bundle) {
        int pos = bundle.getInt("position");
        int feedId = bundle.getInt("feed_id", -1);
        boolean isCateg = bundle.getBoolean("is_category");
        e.b_2 dataSourceFactory;
        // position 2 has its own list, whatever the feed or category
        if (Objects.equals(pos, 2)) {
            dataSourceFactory = ((AppDatabase)
                    appComponent.database).entryDao().tabEntries();
        } else if (isCateg) {
            int categId = bundle.getInt("cat_id");
            dataSourceFactory = ((AppDatabase)
                    appComponent.database).entryDao().categoryEntries(categId);
        } else {
            // Feed ids of 0 or below, including the default -1, select all entries.
            dataSourceFactory = feedId > 0 ?
                    ((AppDatabase)
                            appComponent.database).entryDao().feedEntries(feedId)
                    : ((AppDatabase)
                    appComponent.database).entryDao().allEntries();
        }
        y.d_2.j(dataSourceFactory, "dataSourceFactory");
        a0_2.d_2 factory = new a0_2.d_2(20,
                20, true, 60);
        o0_2 scope = o0_2.c;
        b4.a_2.f(m.a_2.f);
        Executor fetchExecutor = ioExecutor.singleThreadExecutor;
        y.d_2.j(fetchExecutor, "fetchExecutor");
        // The source factory and the paged list share this dispatcher, backed by the single-thread
        // executor.
        s_2 fetchDispatcher = b4.a_2.f(fetchExecutor);
        k0_2 sourceFactory;
        sourceFactory = new k0_2<>(fetchDispatcher, new h1.f_2
                (fetchDispatcher, dataSourceFactory));
        r_2 pagedList = new r_2<>(scope, factory,
                null, sourceFactory, b4.a_2.f(m.a_2.e), fetchDispatcher);
        MediatorLiveData<a0_2<Entry>> feeds = pagedFeeds;
        Objects.requireNonNull(feeds);
        // Each call attaches one more source to the same mediator; sources added by earlier calls
        // stay attached.
        feeds.addSource(pagedList, new PagedListObserver(feeds, 1));
    }

    /**
     * Queues a FeedSyncWorker run carrying cat_id and is_category. Its unique name is built from
     * the category id and uses REPLACE, so a request still pending or running for the same
     * category is replaced.
     */
    public final void enqueueCategoryRefresh(int categoryId, boolean isCategory) {
        Context context = d.getApplicationContext();
        Map objs = new HashMap();
        objs.put("cat_id", categoryId);
        objs.put("is_category", isCategory);
        Data data = new Data(objs);
        Data.e(data);
        l_2.a_2 request = (l_2.a_2) new l_2.a_2(FeedSyncWorker.class).g(data);
        // The tag carries the id, e.g. category 7 gives "tag_cat_feeds_refresh_work7".
        String str = "tag_cat_feeds_refresh_work" + categoryId;
        request = (l_2.a_2) request.a(str);
        l_2 workRequest = (l_2) request.b();
        j_2.i(context)
                .a(StringFormatter.concat("cat_feeds_refresh_work_name", categoryId),
                        a2.e.REPLACE, workRequest).c();
    }

    /**
     * Same as the category refresh but keyed by feed id, e.g. feed 12 gets tag
     * "tag_feed_refresh_work12", and only feed_id is sent.
     */
    public final void enqueueFeedRefresh(int feedId) {
        Context context = d.getApplicationContext();
        Map objs = new HashMap();
        objs.put("feed_id", feedId);
        Data data = new Data(objs);
        Data.e(data);
        l_2.a_2 request = (l_2.a_2) new l_2.a_2(FeedSyncWorker.class).g(data);
        String str = "tag_feed_refresh_work" + feedId;
        request = (l_2.a_2) request.a(str);
        l_2 workRequest = (l_2) request.b();
        j_2.i(context)
                .a(StringFormatter.concat("feed_refresh_work_name", feedId),
                        a2.e.REPLACE, workRequest).c();
    }

    public final LiveData<List<a2.q>> filterFeeds(String str) {
        return workManager.j(str);
    }

}
