// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST element presenter; passes clicks and errors to its listener.
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.core.util.Objects;

import mraid.StringCallbackConsumer;

public class VastElementPresenterImpl implements VastElementPresenter {
    public Listener listener;

    @Override
    public void onClicked(String url) {
        Objects.onNotNull(listener, new StringCallbackConsumer(url, 4));
    }

    @Override
    public void onError(String message) {
        if (listener != null) listener.onVastElementError(message);
    }

    public static void b(VastElementPresenterImpl presenter, VastElementException exception, Listener listener) {
        listener.onVastElementError(exception.getMessage());
    }

    public static void e(String url, Listener listener) {
        listener.onVastElementClicked(url);
    }
}
