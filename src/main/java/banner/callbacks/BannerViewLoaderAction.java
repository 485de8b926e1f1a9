/*
 * Adapts three BannerViewLoader static routines to Action1, with kind deciding how the incoming
 * value is cast: kind 0 expects an AdRequest for d, kind 1 a Throwable for b, and any other kind
 * an AdPresenter for n. Passing a value of the wrong type throws ClassCastException.
 */
package banner.callbacks;

import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdRequest;
import com.smaato.sdk.core.flow.Action1;

public final class BannerViewLoaderAction implements Action1 {
    public final int kind;

    public BannerViewLoaderAction(BannerViewLoader bannerViewLoader, int kind) {
        this.kind = kind;
        this.bannerViewLoader = bannerViewLoader;
    }

    public final BannerViewLoader bannerViewLoader;

    @Override
    public final void invoke(Object object) {
        switch (this.kind) {
            case 0:
                BannerViewLoader.d(this.bannerViewLoader, (AdRequest) object);
                return;
            case 1:
                BannerViewLoader.b(this.bannerViewLoader, (Throwable) object);
                return;
            default:
                BannerViewLoader.n(this.bannerViewLoader, (AdPresenter) object);
                return;
        }
    }
}
