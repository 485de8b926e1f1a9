// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the native view model's
// callback (obfuscated name kept).
package com.smaato.sdk.nativead.viewmodel;

public final class NativeAdViewModel$a {
    public final NativeAdViewModel this$0;

    public NativeAdViewModel$a(NativeAdViewModel model) {
        this.this$0 = model;
    }
}
