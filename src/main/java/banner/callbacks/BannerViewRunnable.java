/*
 * Wraps two BannerView static routines as a Runnable on the held view: kind 0 runs c and any other
 * kind runs f, letting either be posted for later execution.
 */
package banner.callbacks;

import com.smaato.sdk.banner.widget.BannerView;

public final class BannerViewRunnable implements Runnable {
    public final int kind;

    public BannerViewRunnable(BannerView bannerView, int kind) {
        this.kind = kind;
        this.bannerView = bannerView;
    }

    public final BannerView bannerView;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BannerView.c(this.bannerView);
                return;
            default:
                BannerView.f(this.bannerView);
                return;
        }
    }
}
