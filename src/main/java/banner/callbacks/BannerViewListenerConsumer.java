/*
 * Adapts three BannerView static routines to Consumer so each can be applied to an event listener:
 * the accepted object is cast to BannerView.EventListener and passed with the held view to e for
 * kind 0, i for kind 1, and d for any other kind.
 */
package banner.callbacks;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;

public final class BannerViewListenerConsumer implements Consumer {
    public final int kind;

    public BannerViewListenerConsumer(BannerView bannerView, int kind) {
        this.kind = kind;
        this.bannerView = bannerView;
    }

    public final BannerView bannerView;

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                BannerView.e(this.bannerView, (BannerView.EventListener) object);
                return;
            case 1:
                BannerView.i(this.bannerView, (BannerView.EventListener) object);
                return;
            default:
                BannerView.d(this.bannerView, (BannerView.EventListener) object);
                return;
        }
    }

}
