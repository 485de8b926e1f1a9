package ad.video.tracking;

/**
 * Checks on the main thread whether the tracker's target is shown: it counts while it is.
 */
public final class TrackerStateRunnable implements Runnable {
    public final ViewabilityTracker tracker;

    public TrackerStateRunnable(ViewabilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker.state == 2) {
            if (tracker.target.isShown()) {
                tracker.resume();
            } else {
                tracker.pending = true;
            }
        }
    }
}
