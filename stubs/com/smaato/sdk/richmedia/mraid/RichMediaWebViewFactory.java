// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): makes the web views of rich-media ads.
package com.smaato.sdk.richmedia.mraid;

import android.content.Context;

import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public class RichMediaWebViewFactory {
    public RichMediaWebView create(Context context) {
        return new RichMediaWebView(context);
    }
}
