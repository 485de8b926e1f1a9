// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): makes a rich-media ad's content view, on the web view its HTML was
// loaded into when that one is kept, else on a new one.
package com.smaato.sdk.richmedia.mraid;

import android.content.Context;

import com.smaato.sdk.richmedia.ad.RichMediaAdObject;
import com.smaato.sdk.richmedia.widget.LoadedWebViewCache;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

public final class MraidConfigurator {
    private final RichMediaWebViewFactory factory;
    private final LoadedWebViewCache cache;

    public MraidConfigurator(RichMediaWebViewFactory factory, LoadedWebViewCache cache) {
        this.factory = factory;
        this.cache = cache;
    }

    public RichMediaAdContentView createContentView(Context context, RichMediaAdObject adObject, RichMediaAdContentView.Callback callback) {
        RichMediaWebView webView = cache.take(adObject);
        if (webView == null) {
            webView = factory.create(context);
            webView.loadHtml(adObject.content);
        }
        return new RichMediaAdContentView(context, webView, callback);
    }
}
