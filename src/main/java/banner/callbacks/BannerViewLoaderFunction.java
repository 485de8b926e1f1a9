/*
 * Exposes one BannerViewLoader both as a Function1 and as a NullableSupplier. apply ignores kind
 * and always maps the incoming Pair through e, while get calls g for kind 1 and k for any other
 * kind, so kind only matters when the object is used as a supplier.
 */
package banner.callbacks;

import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.util.Pair;
import com.smaato.sdk.core.util.fi.NullableSupplier;

public final class BannerViewLoaderFunction implements Function1, NullableSupplier {
    public final int kind;

    public BannerViewLoaderFunction(BannerViewLoader bannerViewLoader, int kind) {
        this.kind = kind;
        this.bannerViewLoader = bannerViewLoader;
    }

    public final BannerViewLoader bannerViewLoader;

    @Override
    public final Object apply(Object object) {
        return BannerViewLoader.e(this.bannerViewLoader, (Pair) object);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return BannerViewLoader.g(this.bannerViewLoader);
            default:
                return BannerViewLoader.k(this.bannerViewLoader);
        }
    }
}
