/*
 * Fetches the AdChoices icon with a blocking HTTP get and scales it to the icon height dimension,
 * keeping its aspect ratio. It then posts the bitmap, the layout params and the onIconLoaded call
 * through MainThreadExecutor.
 */
package ad.video.tracking;

import android.widget.RelativeLayout;

import com.simulizitamutz.app.R;

import ad.util.HttpClient;
import util.MainThreadExecutor;

/**
 * Downloads the AdChoices icon and scales it to the configured icon height.
 */
public final class LoadAdChoicesIconRunnable implements Runnable {
    public final AdChoicesView view;

    public LoadAdChoicesIconRunnable(AdChoicesView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        final HttpClient.HttpResponse response = HttpClient.get(view.adData.icon.url);
        // A null response, a non-200 status or a missing bitmap ends the run silently and leaves
        // the view as it is.
        if (response != null && response.statusCode == 200 && response.bitmap != null) {

            final int targetHeight = view.getResources().getDimensionPixelSize(R.dimen.yas_adchoices_icon_height);

            int bitmapHeight = response.bitmap.getHeight();

            // Guards the division below, since a zero height would throw.
            if (bitmapHeight <= 0) {
                AdChoicesView.logger.c("Invalid icon height: " + bitmapHeight);
                return;
            }

            int bitmapWidth = response.bitmap.getWidth();
            // Integer math truncates: a 100x40 bitmap with a 24px target gives 100*24/40 = 60px
            // wide.
            final int targetWidth = bitmapWidth * targetHeight / bitmapHeight;

            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.rightMargin = 0;

            MainThreadExecutor.post(new Runnable() {
                @Override
                public final void run() {
                    view.setImageBitmap(response.bitmap);
                    view.setLayoutParams(layoutParams);
                    view.onIconLoaded();
                }
            });
        }
    }
}
