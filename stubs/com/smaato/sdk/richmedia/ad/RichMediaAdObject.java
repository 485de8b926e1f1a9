// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a parsed rich-media ad: its HTML.
package com.smaato.sdk.richmedia.ad;

public final class RichMediaAdObject {
    public final String content;

    public RichMediaAdObject(String content) {
        this.content = content;
    }
}
