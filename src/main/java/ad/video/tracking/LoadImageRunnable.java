/*
 * Fetches the image URL of a TrackedImageView with a blocking HTTP get. On a 200 response it posts
 * setImageBitmap through MainThreadExecutor; a null or non-200 response leaves the view unchanged.
 */
package ad.video.tracking;

import ad.util.HttpClient;
import util.MainThreadExecutor;

/**
 * Downloads the image of a tracked image view and sets it on the view.
 */
public final class LoadImageRunnable implements Runnable {
    public final TrackedImageView view;

    public LoadImageRunnable(TrackedImageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        final HttpClient.HttpResponse response = HttpClient.get(view.adData.resource.imageUrl);
        if (response != null && response.statusCode == 200) {

            MainThreadExecutor.post(new Runnable() {
                @Override
                public final void run() {
                    view.setImageBitmap(response.bitmap);
                }
            });
        }
    }
}
