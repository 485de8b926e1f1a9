/*
 * Couples a supplier and an error handler for one BannerViewLoader under a single kind. get
 * returns l for kind 1 and t otherwise, while invoke passes a Throwable to p for kind 0 and h
 * otherwise.
 */
package banner.callbacks;

import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.util.fi.NullableSupplier;

public final class BannerViewLoaderSupplierAction implements Action1, NullableSupplier {
    public final int kind;

    public BannerViewLoaderSupplierAction(BannerViewLoader bannerViewLoader, int kind) {
        this.kind = kind;
        this.bannerViewLoader = bannerViewLoader;
    }

    public final BannerViewLoader bannerViewLoader;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return BannerViewLoader.l(this.bannerViewLoader);
            default:
                return BannerViewLoader.t(this.bannerViewLoader);
        }
    }

    /**
     * The two methods split kinds differently: a kind 1 instance supplies through l but handles
     * errors through h, while a kind 0 instance uses t and p.
     */
    @Override
    public final void invoke(Object object) {
        switch (this.kind) {
            case 0:
                BannerViewLoader.p(this.bannerViewLoader, (Throwable) object);
                return;
            default:
                BannerViewLoader.h(this.bannerViewLoader, (Throwable) object);
                return;
        }
    }
}
