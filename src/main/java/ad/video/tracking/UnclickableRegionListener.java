package ad.video.tracking;

import android.view.View;

/**
 * Shared listener, used through INSTANCE, that only logs a message when an unclickable region is
 * clicked.
 */
public final class UnclickableRegionListener implements View.OnClickListener {
    public static final UnclickableRegionListener INSTANCE = new UnclickableRegionListener();

    @Override
    public final void onClick(View v) {
        VastVideoView.logger.a("Clicked on an unclickable region.");
    }
}
