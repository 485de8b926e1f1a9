/*
 * Lets one of two BannerView static routines run later as a Runnable on the held view: kind 0
 * calls m and every other kind calls k.
 */
package banner.callbacks;

import com.smaato.sdk.banner.widget.BannerView;

public final class BannerViewActionRunnable implements Runnable {
    public final int kind;

    public BannerViewActionRunnable(BannerView bannerView, int kind) {
        this.kind = kind;
        this.bannerView = bannerView;
    }

    public final BannerView bannerView;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BannerView.m(this.bannerView);
                return;
            default:
                BannerView.k(this.bannerView);
                return;
        }
    }
}
