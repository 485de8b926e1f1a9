package ad.video.tracking;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Base for clickable image views. Runnables read interactionListener directly, so it stays null
 * until it is set.
 */
public abstract class InteractiveImageView extends AppCompatImageView {
    public VastVideoView.InteractionListener interactionListener;

    public InteractiveImageView(Context context) {
        super(context);
    }

    /**
     * Sets the listener that receives interaction events for this view.
     *
     * @param interactionListener The listener to receive interaction events for this view.
     */
    public void setInteractionListener(VastVideoView.InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }
}
