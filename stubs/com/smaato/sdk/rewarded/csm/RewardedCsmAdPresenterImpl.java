// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a mediated rewarded ad's
// presenter; tells its listener it loaded or rewarded.
package com.smaato.sdk.rewarded.csm;

public class RewardedCsmAdPresenterImpl implements RewardedCsmAdPresenter {
    @Override
    public void release() {
    }

    public static void d(RewardedCsmAdPresenterImpl presenter, RewardedCsmAdPresenter.Listener listener) {
        listener.onAdLoaded(presenter);
    }

    public static void h(RewardedCsmAdPresenterImpl presenter, RewardedCsmAdPresenter.Listener listener) {
        listener.onAdReward(presenter);
    }
}
