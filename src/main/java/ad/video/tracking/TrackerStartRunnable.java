/*
 * Only logs the tracker's start offset through the video view's logger, and changes no tracker
 * state.
 */
package ad.video.tracking;

/**
 * Runs once when viewability tracking first starts.
 */
public final class TrackerStartRunnable implements Runnable {
    public final ViewabilityTracker tracker;

    public TrackerStartRunnable(ViewabilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        VastVideoView.logger.a("Viewability tracking started at offset " + tracker.startOffset);
    }
}
