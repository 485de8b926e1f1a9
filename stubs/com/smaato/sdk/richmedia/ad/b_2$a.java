// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the interstitial presenter's visibility callback (obfuscated name kept).
package com.smaato.sdk.richmedia.ad;

public final class b_2$a {
    public final b_2 this$0;

    public b_2$a(b_2 presenter) {
        this.this$0 = presenter;
    }
}
