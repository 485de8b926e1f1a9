package ad.video.tracking;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Video viewability: once playback passes startOffset, the time the target is viewable adds up
 * (ProgressTracker), and at requiredTime the viewability URLs fire once.
 * State 1 waits for the offset, 2 checks the target, 3 counts, 4 is done.
 */
public final class ViewabilityTracker {
    public final View target;
    public final int startOffset;
    public final int requiredTime;
    public final List<String> urls = new ArrayList<>();
    public int state = 1;
    public int lastPosition;
    public int viewedTime;
    public boolean started;
    /** The target was not viewable when last checked. */
    public boolean pending;

    public ViewabilityTracker(View target, int startOffset, int requiredTime) {
        this.target = target;
        this.startOffset = startOffset;
        this.requiredTime = requiredTime;
    }

    public void complete() {
        state = 4;
        TrackingEvent.fireUrls(urls, "viewability");
    }

    public void resume() {
        pending = false;
        state = 3;
    }
}
