// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the view of a VAST element; hands its clicks and render errors to its presenter.
package com.smaato.sdk.video.vast.widget.element;

import android.content.Context;
import android.widget.FrameLayout;

import com.smaato.sdk.core.util.Objects;

import mraid.StringCallbackConsumer;

public class VastElementView extends FrameLayout {
    public VastElementPresenter presenter;

    public VastElementView(Context context) {
        super(context);
    }

    public void onUrlClicked(String url) {
        Objects.onNotNull(presenter, new StringCallbackConsumer(url, 5));
    }

    public void onRenderError(String message) {
        Objects.onNotNull(presenter, new StringCallbackConsumer(message, 6));
    }

    public static void f(String url, VastElementPresenter presenter) {
        presenter.onClicked(url);
    }

    public static void d(String message, VastElementPresenter presenter) {
        presenter.onError(message);
    }

    /** A click on the element's content, with its URL, goes to the presenter. */
    public static void g(VastElementView view, String url) {
        if (view.presenter != null) {
            view.presenter.onClicked(url);
        }
    }
}
