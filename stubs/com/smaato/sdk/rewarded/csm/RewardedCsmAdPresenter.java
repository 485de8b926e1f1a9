// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a mediated rewarded ad's
// presenter.
package com.smaato.sdk.rewarded.csm;

import com.smaato.sdk.core.csm.CsmAdPresenter;

public interface RewardedCsmAdPresenter extends CsmAdPresenter {
    interface Listener extends CsmAdPresenter.Listener {
        void onAdLoaded(RewardedCsmAdPresenter presenter);
        void onAdReward(RewardedCsmAdPresenter presenter);
    }
}
