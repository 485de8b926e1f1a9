package ad.video.tracking;

import android.view.View;

/**
 * A runnable used to make a view visible
 */
public final class ShowViewRunnable implements Runnable {
    public final AdChoicesView view;

    public ShowViewRunnable(AdChoicesView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Only makes the AdChoices view visible; it does not reload or reset it.
        view.setVisibility(View.VISIBLE);
    }
}
