package tasks;

import android.util.Log;

/**
 * A Runnable for the handlers of the ad code: an exception thrown by the task is logged instead of
 * taking the posting thread down.
 */
public abstract class SafeRunnable implements Runnable {

    public abstract void safeRun();

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            Log.e("SafeRunnable", "Task failed", t);
        }
    }
}
