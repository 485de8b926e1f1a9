// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the browser presenter's model callback (obfuscated name kept).
package com.smaato.sdk.core.browser;

public final class a_2$a {
    public final a_2 this$0;

    public a_2$a(a_2 presenter) {
        this.this$0 = presenter;
    }
}
