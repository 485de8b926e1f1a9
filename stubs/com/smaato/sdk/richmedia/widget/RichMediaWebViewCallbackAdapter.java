// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a RichMediaWebView.Callback that ignores every call.
package com.smaato.sdk.richmedia.widget;

public class RichMediaWebViewCallbackAdapter implements RichMediaWebView.Callback {
    @Override public void onWebViewLoaded() {}
    @Override public void onError() {}
    @Override public void onUrlClicked(String url) {}
    @Override public void onAdViolation(String type, String detail) {}
    @Override public void handleMraidUrl(String url, boolean isUserClicked) {}
}
