// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the view a rich-media banner shows: its web view and a progress indicator.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.callbacks.ParamConsumer;

public class RichMediaAdContentView extends FrameLayout {
    public interface Callback {
        void onUrlClicked(String url);
        void onAdUnload();
    }

    public final RichMediaWebView webView;
    public final ProgressBar progressBar;

    public RichMediaAdContentView(Context context, RichMediaWebView webView, Callback callback) {
        super(context);
        this.webView = webView;
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(webView);
        addView(progressBar);
        webView.setCallback(new RichMediaWebViewCallbackAdapter() {
            @Override
            public void onUrlClicked(String url) {
                new ParamConsumer(RichMediaAdContentView.this, webView, callback, 4).accept(url);
            }
        });
    }

    public void showProgressIndicator(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void e(RichMediaAdContentView view, RichMediaWebView webView, Callback callback, String url) {
        callback.onUrlClicked(url);
    }

    public void destroy() {
        webView.setCallback(null);
        removeAllViews();
        webView.destroy();
    }
}
