package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the ad code runs its work: post on the main thread, execute on a background thread.
 */
public final class MainThreadExecutor {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ExecutorService background = Executors.newCachedThreadPool();

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void execute(Runnable runnable) {
        background.execute(runnable);
    }
}
