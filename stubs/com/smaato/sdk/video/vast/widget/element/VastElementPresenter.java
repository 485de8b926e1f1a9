// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the presenter of a VAST companion/icon element.
package com.smaato.sdk.video.vast.widget.element;

public interface VastElementPresenter {
    interface Listener {
        void onVastElementClicked(String url);
        void onVastElementError(String message);
    }

    void onClicked(String url);
    void onError(String message);
}
