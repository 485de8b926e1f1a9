// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the rich-media interstitial presenter (its obfuscated name kept); here only
// its interactor.
package com.smaato.sdk.richmedia.ad;

import com.smaato.sdk.core.ad.BaseAdPresenter;

public final class b_2 extends BaseAdPresenter {
    public final RichMediaAdInteractor b;

    public b_2(RichMediaAdInteractor interactor) {
        this.b = interactor;
    }

    @Override
    public void release() {
        b.callback = null;
    }
}
