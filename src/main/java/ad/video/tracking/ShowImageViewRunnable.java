/*
 * Makes a TrackedImageView visible when run, for example one that its constructor hid because its
 * offset was positive.
 */
package ad.video.tracking;

import android.view.View;

/**
 * A runnable that shows an image view
 */
public final class ShowImageViewRunnable implements Runnable {
    public final TrackedImageView view;

    public ShowImageViewRunnable(TrackedImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.VISIBLE);
    }
}
