// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an ad type keyed by publisher id, ad space id and the subclass's params.
package com.smaato.sdk.core.repository;

public abstract class CoreAdTypeStrategy implements AdTypeStrategy {
    public final String publisherId;
    public final String adSpaceId;

    protected CoreAdTypeStrategy(String publisherId, String adSpaceId) {
        this.publisherId = publisherId;
        this.adSpaceId = adSpaceId;
    }

    public abstract Iterable getParams();

    @Override
    public String getUniqueKey() {
        StringBuilder key = new StringBuilder(getAdPresenterClass().getSimpleName());
        for (Object param : getParams()) key.append('_').append(param);
        return key.toString();
    }
}
