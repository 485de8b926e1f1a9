// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): tells its listener when the app's first activity starts and its last stops.
package com.smaato.sdk.core.lifecycle;


import android.os.Handler;

public final class ProcessLifecycleOwner {
    public Handler handler;

    /** Posts its listener calls on this handler. */
    public static void b(ProcessLifecycleOwner owner, Handler handler) {
        owner.handler = handler;
    }

    /** Drops what it posted on the handler. */
    public static void c(ProcessLifecycleOwner owner, Handler handler) {
        handler.removeCallbacksAndMessages(null);
    }

    public interface Listener {
        void onFirstActivityStarted();
        void onLastActivityStopped();
    }
}
