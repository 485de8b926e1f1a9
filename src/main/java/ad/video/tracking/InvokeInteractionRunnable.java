package ad.video.tracking;

/**
 * A runnable that notifies the interaction listener of a click-through.
 */
public final class InvokeInteractionRunnable implements Runnable {
    public final InteractiveImageView view;

    public InvokeInteractionRunnable(InteractiveImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Requires the listener to be a InteractionCallback; any other implementation throws
        // ClassCastException.
        if (view.interactionListener != null) {
            ((VastController.InteractionCallback) view.interactionListener).onClickThrough();
        }
    }
}
