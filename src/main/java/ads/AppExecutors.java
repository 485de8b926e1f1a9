/*
 * Creates and exposes two executors for background work. One has a single worker thread that runs
 * tasks one at a time in submission order. The other is a fixed pool of three threads for tasks
 * that may run in parallel.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {
    public final Executor fixedThreadPoolExecutor;
    public final Executor singleThreadExecutor;

    public AppExecutors() {
        ExecutorService executorServiceNewSingleThreadExecutor = Executors.newSingleThreadExecutor();
        ExecutorService executorServiceNewFixedThreadPool = Executors.newFixedThreadPool(3);
        new Handler(Looper.getMainLooper());
        this.singleThreadExecutor = executorServiceNewSingleThreadExecutor;
        this.fixedThreadPoolExecutor = executorServiceNewFixedThreadPool;
    }
}
