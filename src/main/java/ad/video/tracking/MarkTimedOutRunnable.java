package ad.video.tracking;

/**
 * Runnable that marks the load as timed out
 */
public final class MarkTimedOutRunnable implements Runnable {
    public final VastController controller;

    public MarkTimedOutRunnable(VastController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Only sets the flag; LoadTimeoutRunnable checks it when the result arrives.
        controller.timedOut = true;
    }
}
