// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a rewarded ad's presenter.
package com.smaato.sdk.core.ad;

public interface RewardedAdPresenter extends AdPresenter {
}
