// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the native ad's view
// model: its renderer and response.
package com.smaato.sdk.nativead.viewmodel;

import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.NativeAdResponse;
import java.lang.ref.WeakReference;

public class NativeAdViewModel {
    public WeakReference<NativeAdRenderer> nativeAdRendererRef = new WeakReference<>(null);
    public NativeAdResponse response;

    public static void c(NativeAdViewModel model, NativeAdResponse response) {
        model.response = response;
    }
}
