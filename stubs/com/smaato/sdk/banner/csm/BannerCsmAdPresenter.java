// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a mediated banner's
// presenter.
package com.smaato.sdk.banner.csm;

import android.content.Context;
import android.view.View;
import com.smaato.sdk.core.csm.CsmAdPresenter;

public interface BannerCsmAdPresenter extends CsmAdPresenter {
    View getAdContentView(Context context);
}
