// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): makes a visibility tracker with the configured visibility time.
package com.smaato.sdk.richmedia.ad.tracker;

import android.view.View;

public final class RichMediaVisibilityTrackerCreator {
    public final long visibilityTimeMillis;

    public RichMediaVisibilityTrackerCreator(long visibilityTimeMillis) {
        this.visibilityTimeMillis = visibilityTimeMillis;
    }

    public RichMediaVisibilityTracker createTracker(View view, VisibilityTrackerListener listener) {
        return new RichMediaVisibilityTracker(view, listener, visibilityTimeMillis);
    }
}
