// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): one ad request.
package com.smaato.sdk.core.ad;

import com.smaato.sdk.core.repository.AdTypeStrategy;
import com.smaato.sdk.core.repository.CoreAdTypeStrategy;

public final class AdRequest {
    public final AdTypeStrategy adTypeStrategy;

    public AdRequest(AdTypeStrategy adTypeStrategy) {
        this.adTypeStrategy = adTypeStrategy;
    }

    /** The publisher and ad space of the request's ad type. */
    public AdSettings getAdSettings() {
        CoreAdTypeStrategy strategy = (CoreAdTypeStrategy) adTypeStrategy;
        return new AdSettings(strategy.publisherId, strategy.adSpaceId);
    }
}
