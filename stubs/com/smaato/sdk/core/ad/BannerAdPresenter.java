// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a banner ad's presenter.
package com.smaato.sdk.core.ad;

import android.content.Context;
import android.view.View;

public interface BannerAdPresenter extends AdPresenter {
    interface Listener extends AdPresenter.Listener<BannerAdPresenter> {
        void onAdUnload(BannerAdPresenter presenter);
        default void onAdExpanded(BannerAdPresenter presenter) {
        }

        default void onAdClosed() {
        }
    }

    View getAdContentView(Context context);

    void setListener(Listener listener);
}
