// Stand-in for the Yahoo Mobile SDK's ad web view (com.yahoo.ads.webview, minified c_2), the base
// of its MRAID view: g loads ad markup, c loads a URL, m is its logger.
package com.yahoo.ads.webview;

import android.content.Context;
import android.webkit.WebView;

import com.yahoo.ads.b0;

public class c_2 extends WebView {
    public static final b0 m = new b0(c_2.class.getSimpleName());

    public c_2(Context context) {
        super(context);
    }

    public void g(String data, String mimeType, String encoding) {
        loadDataWithBaseURL(null, data, mimeType, encoding, null);
    }

    public static void c(c_2 webView, String url) {
        webView.loadUrl(url);
    }
}
