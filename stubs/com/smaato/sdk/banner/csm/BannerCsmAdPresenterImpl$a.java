// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the mediated banner
// presenter's network listener (obfuscated name kept).
package com.smaato.sdk.banner.csm;

public final class BannerCsmAdPresenterImpl$a {
    public final BannerCsmAdPresenter this$0;

    public BannerCsmAdPresenterImpl$a(BannerCsmAdPresenter presenter) {
        this.this$0 = presenter;
    }
}
