package app.nativeads;

import com.yahoo.ads.b0;

/**
 * The viewability times of a native video, in ms.
 */
public final class ViewabilityTracker {
    public static final b0 logger = new b0(ViewabilityTracker.class.getSimpleName());

    public long playedMillis;
    public long viewableMillis;
    public long fullyViewableMillis;
    public long audibleMillis;
    public long lastUpdateMillis;
    public long continuousViewableMillis;
}
