// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): builds an ad's presenter and tells its listener how that went.
package com.smaato.sdk.core.ad;

public interface AdPresenterBuilder {
    interface Listener {
        void onAdPresenterBuildSuccess(AdPresenterBuilder builder, AdPresenter presenter);

        void onAdPresenterBuildError(AdPresenterBuilder builder, AdPresenterBuilderException exception);
    }
}
