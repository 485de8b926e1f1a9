// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a native ad's content.
package com.smaato.sdk.nativead;

public final class NativeAdResponse {
    public final String title;

    public NativeAdResponse(String title) {
        this.title = title;
    }
}
