/*
 * Pairs a VAST Ad with a model of any type. The constructor passes each one to requireNonNull,
 * with a message, before storing it in a final field.
 */
package vast.container;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.model.Ad;

public final class AdContainer<T> {
    public final Ad ad;

    public final T model;

    public AdContainer(Ad ad, T model) {
        Objects.requireNonNull(ad, "Parameter ad cannot be null for AdContainer::new");
        Objects.requireNonNull(model, "Parameter model cannot be null for AdContainer::new");
        this.ad = ad;
        this.model = model;
    }

}
