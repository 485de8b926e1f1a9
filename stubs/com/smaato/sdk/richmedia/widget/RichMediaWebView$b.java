// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the rich-media web view's client (obfuscated name kept).
package com.smaato.sdk.richmedia.widget;

public final class RichMediaWebView$b {
    public final RichMediaWebView this$0;

    public RichMediaWebView$b(RichMediaWebView view) {
        this.this$0 = view;
    }
}
