// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the SDK's WebViewClient; reports a finished page to its callback.
package com.smaato.sdk.core.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.smaato.sdk.core.util.Objects;

import ads.callback.CallbackDispatcher;

public class BaseWebViewClient extends WebViewClient {
    public interface WebViewClientCallback {
        void onPageFinishedLoading(String url);
    }

    public WebViewClientCallback callback;

    public void setWebViewClientCallback(WebViewClientCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Objects.onNotNull(callback, new CallbackDispatcher(url, 0));
    }

    public static void d(String url, WebViewClientCallback callback) {
        callback.onPageFinishedLoading(url);
    }
}
