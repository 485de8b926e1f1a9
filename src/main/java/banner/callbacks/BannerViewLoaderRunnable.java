/*
 * Wraps two BannerViewLoader static routines as a Runnable so they can be posted for later
 * execution: kind 0 runs a and any other kind runs c, always on the loader given at construction.
 */
package banner.callbacks;

import com.smaato.sdk.banner.widget.BannerViewLoader;

public final class BannerViewLoaderRunnable implements Runnable {
    public final int kind;

    public BannerViewLoaderRunnable(BannerViewLoader bannerViewLoader, int kind) {
        this.kind = kind;
        this.bannerViewLoader = bannerViewLoader;
    }

    public final BannerViewLoader bannerViewLoader;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BannerViewLoader.a(this.bannerViewLoader);
                return;
            default:
                BannerViewLoader.c(this.bannerViewLoader);
                return;
        }
    }
}
