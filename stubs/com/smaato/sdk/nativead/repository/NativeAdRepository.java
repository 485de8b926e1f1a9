// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the native ad repository: the image URLs asked for; shows a
// loaded image.
package com.smaato.sdk.nativead.repository;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdRepository {
    public final List<String> requestedUrls = new ArrayList<>();

    public static void i(NativeAdRepository repository, String url) {
        repository.requestedUrls.add(url);
    }

    public static void n(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
