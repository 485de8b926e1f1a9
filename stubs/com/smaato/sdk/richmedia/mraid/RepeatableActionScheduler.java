// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): runs an action again each period until stopped.
package com.smaato.sdk.richmedia.mraid;

import android.os.Handler;
import android.os.Looper;

public final class RepeatableActionScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable action;
    private final long periodMillis;

    public RepeatableActionScheduler(Runnable action, long periodMillis) {
        this.action = action;
        this.periodMillis = periodMillis;
    }

    public void schedule() {
        handler.postDelayed(action, periodMillis);
    }

    public void stop() {
        handler.removeCallbacks(action);
    }
}
