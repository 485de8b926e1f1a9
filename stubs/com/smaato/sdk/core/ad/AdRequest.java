// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): one ad request.
package com.smaato.sdk.core.ad;

import com.smaato.sdk.core.repository.AdTypeStrategy;

public final class AdRequest {
    public final AdTypeStrategy adTypeStrategy;

    public AdRequest(AdTypeStrategy adTypeStrategy) {
        this.adTypeStrategy = adTypeStrategy;
    }
}
