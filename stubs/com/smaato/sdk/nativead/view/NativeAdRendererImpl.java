// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): renders a native ad;
// keeps the rich-media view it shows.
package com.smaato.sdk.nativead.view;

import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public class NativeAdRendererImpl implements NativeAdRenderer {
    public RichMediaAdContentView mediaView;

    @Override
    public void onDestroyView() {
        mediaView = null;
    }

    public static void b(NativeAdRendererImpl renderer, RichMediaAdContentView view) {
        renderer.mediaView = view;
    }
}
