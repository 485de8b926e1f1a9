// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): checks a view after the visibility time and tells its listener once the view
// is shown; until then it checks again each period.
package com.smaato.sdk.richmedia.ad.tracker;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class RichMediaVisibilityTracker {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check;
    private final long visibilityTimeMillis;

    public RichMediaVisibilityTracker(View view, VisibilityTrackerListener listener, long visibilityTimeMillis) {
        this.visibilityTimeMillis = visibilityTimeMillis;
        check = new Runnable() {
            @Override
            public void run() {
                if (view.isShown()) listener.onVisibilityHappen();
                else handler.postDelayed(this, visibilityTimeMillis);
            }
        };
    }

    public void requestStartTracking() {
        handler.removeCallbacks(check);
        handler.postDelayed(check, visibilityTimeMillis);
    }

    public void destroy() {
        handler.removeCallbacks(check);
    }
}
