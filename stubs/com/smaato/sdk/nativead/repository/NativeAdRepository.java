// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the native ad's image
// repository; i forgets a loaded image, n shows a bitmap in its view.
package com.smaato.sdk.nativead.repository;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NativeAdRepository {
    public final Map<String, Bitmap> images = new ConcurrentHashMap<>();

    public static void i(NativeAdRepository repository, String url) {
        repository.images.remove(url);
    }

    public static void n(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
