// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): destroys a web view
// safely.
package com.smaato.sdk.core.webview;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewHelperUtil {
    public static void resetAndDestroyWebViewSafely(WebView webView) {
        webView.stopLoading();
        webView.loadUrl("about:blank");
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }
}
