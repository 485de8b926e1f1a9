package viewmodel;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import b2.j_2;

import core.AppComponent;

import feed.reader.app.MyApplication;

import h1.a0_2;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;

import model.FeedEntry;

import ads.AppExecutors;

public final class CancelWorkViewModel
        extends AndroidViewModel {

    public final AppExecutors ioExecutor;

    public final AppComponent appComponent;

    public final j_2 workManager;

    public final MediatorLiveData<a0_2<FeedEntry>> pagedFeeds;

    public CancelWorkViewModel(Application app) {
        super(app);
        ioExecutor = new AppExecutors();
        workManager = j_2.i(app.getApplicationContext());
        // Throws ClassCastException unless the application class is MyApplication.
        appComponent = ((MyApplication) app).getAppComponent();
        pagedFeeds = new MediatorLiveData<>();
        pagedFeeds.k(null);
    }

    public final void cancelWork() {
        Context context = d.getApplicationContext();
        String uuid = UUID.randomUUID().toString();
        // A fresh random UUID is stored on every call, so this key changes value even when cancels
        // repeat; apply writes asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putString("cancel_worker_trigger", uuid).apply();
        AppExecutors appExecutors = ioExecutor;
        // Running on the single-thread executor orders the cancel after tasks queued there
        // earlier.
        Executor executor = appExecutors.singleThreadExecutor;
        AppComponent appComponent = this.appComponent;
        // Fails on the calling thread rather than inside the queued task.
        Objects.requireNonNull(appComponent);
        executor.execute(new CleanupTask(appComponent, 0));
    }


}
