// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an ad ready to be shown, and what it reports.
package com.smaato.sdk.core.ad;

public interface AdPresenter {
    interface Listener<T extends AdPresenter> {
        void onAdError(T presenter);
        void onAdClicked(T presenter);
        void onAdImpressed(T presenter);
        void onTTLExpired(T presenter);
    }

    void release();
}
