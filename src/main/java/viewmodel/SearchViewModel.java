/*
 * Holds the dependencies for a search screen, and cancelWork is its one action. That method writes
 * a fresh random UUID to the default shared preferences under cancel_worker_trigger, so the stored
 * value changes on each call. It then queues a CleanupTask of kind 0 on the single-thread
 * executor, which calls cancelWork on the AppComponent off the caller's thread.
 */
package viewmodel;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import androidx.work.WorkManager;

import core.AppComponent;

import feed.reader.app.MyApplication;

import androidx.paging.PagedList;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;

import model.FeedEntry;

import ads.AppExecutors;

public final class SearchViewModel
        extends AndroidViewModel {

    public final Application application;

    public final AppExecutors ioExecutor;

    public final AppComponent appComponent;

    public final WorkManager workManager;

    public final MediatorLiveData<PagedList<FeedEntry>> pagedFeeds;

    public SearchViewModel(Application app) {
        super(app);
        application = app;
        ioExecutor = new AppExecutors();
        workManager = WorkManager.getInstance(app.getApplicationContext());
        appComponent = ((MyApplication) app).getAppComponent();
        pagedFeeds = new MediatorLiveData<>();
        // Observers see null until something sets a value on pagedFeeds.
        pagedFeeds.setValue(null);
    }

    public final void cancelWork() {
        Context context = getApplication().getApplicationContext();
        String uuid = UUID.randomUUID().toString();
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putString("cancel_worker_trigger", uuid).apply();
        AppExecutors appExecutors = ioExecutor;
        Executor executor = appExecutors.singleThreadExecutor;
        AppComponent appComponent = this.appComponent;
        Objects.requireNonNull(appComponent);
        // The preference write is applied asynchronously, so its order relative to this task's run
        // is not fixed.
        executor.execute(new CleanupTask(appComponent, 0));
    }


}
