package analytics;

import android.app.Activity;
import android.app.ActivityManager;

import java.util.HashMap;

/**
 * Times a screen from its creation: resume and layout times in ms with the memory in use then.
 * Its watcher is registered with the lifecycle tracker until the first layout.
 */
public final class LayoutTimer {
    public final String name;
    public final long startNanos = System.nanoTime();
    public final HashMap<String, String> params = new HashMap<>();
    public LayoutWatcher listener;
    public boolean laidOut;
    public boolean pending;

    public LayoutTimer(String name) {
        this.name = name;
        listener = new LayoutWatcher(this);
        ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
        synchronized (tracker.callbacks) {
            tracker.callbacks.add(listener);
        }
    }

    /** Logs the timings recorded so far. */
    public void finish() {
        EventLogger.getInstance().logEvent(name, params, false, false);
    }

    public static void recordTiming(LayoutTimer timer, Activity activity, String timeKey, String runtimeMemoryKey,
            String systemMemoryKey) {
        timer.params.put(timeKey, Long.toString((System.nanoTime() - timer.startNanos) / 1000000));
        Runtime runtime = Runtime.getRuntime();
        timer.params.put(runtimeMemoryKey, Long.toString(runtime.totalMemory() - runtime.freeMemory()));
        ActivityManager.MemoryInfo memoryInfo = MemoryUtils.getMemoryInfo(activity);
        timer.params.put(systemMemoryKey, Long.toString(memoryInfo.totalMem - memoryInfo.availMem));
    }
}
