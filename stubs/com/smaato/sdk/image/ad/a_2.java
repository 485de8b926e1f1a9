// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the image banner
// presenter (obfuscated name kept).
package com.smaato.sdk.image.ad;

import com.smaato.sdk.core.ad.BaseAdPresenter;

public final class a_2 extends BaseAdPresenter {
    @Override
    public void release() {
    }
}
