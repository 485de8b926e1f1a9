// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the WebView of a
// rich-media ad. It tells its Callback when the page has loaded or failed, and when a link is
// followed: an mraid: URL as an MRAID call, another after the user touched the view as a
// click, else as an AUTO_REDIRECT violation.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.webview.BaseWebViewClient;

import app.callbacks.EventConsumer;
import mraid.StringCallbackConsumer;

public class RichMediaWebView extends WebView {
    public interface Callback {
        void onWebViewLoaded();
        void onError();
        void onUrlClicked(String url);
        void onAdViolation(String type, String detail);
        void handleMraidUrl(String url, boolean isUserClicked);
    }

    public Callback callback;
    public boolean clicked;

    public RichMediaWebView(Context context) {
        super(context);
        BaseWebViewClient client = new BaseWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.startsWith("mraid:")) Objects.onNotNull(RichMediaWebView.this.callback, new EventConsumer(new RichMediaWebView$b(RichMediaWebView.this), url, 9));
                else if (clicked) Objects.onNotNull(RichMediaWebView.this.callback, c -> c.onUrlClicked(url));
                else Objects.onNotNull(RichMediaWebView.this.callback, new StringCallbackConsumer(url, 3));
                return true;
            }
        };
        client.setWebViewClientCallback(new BaseWebViewClient.WebViewClientCallback() {
            @Override
            public void onPageFinishedLoading(String url) {
                Objects.onNotNull(callback, Callback::onWebViewLoaded);
            }

            @Override
            public void onRenderProcessGone() {
                Objects.onNotNull(callback, Callback::onError);
            }

            @Override
            public void onPageError(String url) {
                Objects.onNotNull(callback, Callback::onError);
            }
        });
        setWebViewClient(client);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) clicked = true;
        return super.onTouchEvent(event);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void loadHtml(String html) {
        clicked = false;
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
