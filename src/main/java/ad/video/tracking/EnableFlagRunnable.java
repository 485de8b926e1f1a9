package ad.video.tracking;

/**
 * Runnable that marks the load as timed out
 */
public final class EnableFlagRunnable implements Runnable {
    public final ShareDialogFragment view;

    public EnableFlagRunnable(ShareDialogFragment view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Only sets the flag; LoadTimeoutRunnable checks it when the result arrives.
        view.timedOut = true;
    }
}
