// Stand-in for the Verizon Ads SDK (com.verizon.ads, served by no registry): posts to the main thread.
package com.verizon.ads.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    public static void postOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
