// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): its main-thread helper.
package com.smaato.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

public final class Threads {
    private Threads() {}

    /** Runs now when on the main thread, else posts to it. */
    public static void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }
}
