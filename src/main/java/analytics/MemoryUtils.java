/*
 * Reads the device's current memory state from the ActivityManager system service.
 */
package analytics;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Memory utilities.
 */
public final class MemoryUtils {
    public static ActivityManager.MemoryInfo getMemoryInfo(final Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A fresh MemoryInfo is filled on each call, so every result is an independent snapshot.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
