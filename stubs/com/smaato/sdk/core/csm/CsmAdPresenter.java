// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a mediated ad's
// presenter.
package com.smaato.sdk.core.csm;

import com.smaato.sdk.core.ad.AdPresenter;

public interface CsmAdPresenter extends AdPresenter {
    interface Listener {
        void onAdFailedToLoad(CsmAdPresenter presenter);
    }
}
