/*
 * Turns one of five BannerViewLoader operations into a Runnable: kind 0 destroys the loader, kinds
 * 1 to 3 call the static routines u, x and j, and any other kind disables auto reload.
 */
package banner.callbacks;

import com.smaato.sdk.banner.widget.BannerViewLoader;

public final class BannerViewLoaderTaskRunnable implements Runnable {
    public final int kind;

    public BannerViewLoaderTaskRunnable(BannerViewLoader bannerViewLoader, int kind) {
        this.kind = kind;
        this.bannerViewLoader = bannerViewLoader;
    }

    public final BannerViewLoader bannerViewLoader;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.bannerViewLoader.destroy();
                return;
            case 1:
                BannerViewLoader.u(this.bannerViewLoader);
                return;
            case 2:
                BannerViewLoader.x(this.bannerViewLoader);
                return;
            case 3:
                BannerViewLoader.j(this.bannerViewLoader);
                return;
            default:
                // This is the last branch, so run ends here without an explicit return.
                this.bannerViewLoader.disableAutoReload();
        }
    }
}
