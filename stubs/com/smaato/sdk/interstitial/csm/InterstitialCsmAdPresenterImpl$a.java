// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the mediated
// interstitial presenter's network listener (obfuscated name kept).
package com.smaato.sdk.interstitial.csm;

public final class InterstitialCsmAdPresenterImpl$a {
    public final InterstitialCsmAdPresenterImpl this$0;

    public InterstitialCsmAdPresenterImpl$a(InterstitialCsmAdPresenterImpl presenter) {
        this.this$0 = presenter;
    }
}
