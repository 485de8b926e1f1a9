// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): what kind of ad a request asks for, and its cache key.
package com.smaato.sdk.core.repository;

import com.smaato.sdk.core.ad.AdPresenter;

public interface AdTypeStrategy {
    String getUniqueKey();

    Class<? extends AdPresenter> getAdPresenterClass();
}
