// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): opens a URL outside the in-app browser.
package com.smaato.sdk.core.linkhandler;

public interface LinkHandler {
    void handleUrlOnBackGround(String url, Runnable onSuccess, Runnable onError);
}
