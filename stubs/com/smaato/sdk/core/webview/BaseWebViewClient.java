// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the SDK's WebViewClient; reports a finished page, a failed
// page and a gone renderer to its callback.
package com.smaato.sdk.core.webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.smaato.sdk.core.util.Objects;

import ads.callback.CallbackDispatcher;
import banner.callbacks.MultiActionConsumer;
import banner.callbacks.ObjectActionConsumer;

public class BaseWebViewClient extends WebViewClient {
    public interface WebViewClientCallback {
        void onPageFinishedLoading(String url);
        void onRenderProcessGone();
        void onPageError(String url);
    }

    public WebViewClientCallback callback;

    public void setWebViewClientCallback(WebViewClientCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Objects.onNotNull(callback, new CallbackDispatcher(url, 0));
    }

    @Override
    public boolean onRenderProcessGone(WebView view, android.webkit.RenderProcessGoneDetail detail) {
        Objects.onNotNull(callback, ObjectActionConsumer.renderProcessGoneAction);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Objects.onNotNull(callback, new MultiActionConsumer(error, request, 5));
    }

    public static void e(WebResourceError error, WebResourceRequest request, WebViewClientCallback callback) {
        if (request.isForMainFrame()) callback.onPageError(request.getUrl().toString());
    }

    public static void d(String url, WebViewClientCallback callback) {
        callback.onPageFinishedLoading(url);
    }
}
