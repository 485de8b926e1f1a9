/*
 * Completes a load from the placement cache. It checks that the ad can accept a cached ad, takes
 * one from UnifiedAdManager for the placement, binds the native ad to the wrapper listener and
 * arms expiration. It then reports at most one of onLoaded or onLoadFailed. A non-null error
 * passed in skips all of this and is reported unchanged.
 */
package nativead;

import ads.placementcache.UnifiedAdManager;
import com.yahoo.ads.u_2;
import tasks.SafeRunnable;
import util.MainThreadExecutor;

import java.lang.ref.WeakReference;

public final class LoadFromCacheTask extends SafeRunnable {
    public final NativeAd2 nativeAd;
    public final u_2 error;

    public LoadFromCacheTask(NativeAd2 nativeAd, u_2 error) {
        this.nativeAd = nativeAd;
        this.error = error;
    }

    @Override
    public void safeRun() {
        u_2 t_error = null;
        nativeAd.loading = false;

        // The checks run in order and the first one that fails supplies the error, so an incoming
        // error takes precedence over a missing context.
        if (error != null) {
            t_error = error;
        } else if (nativeAd.contextRef.get() == null) {
            t_error = new u_2("d", "Ad context is null", -1);
        } else if (!MainThreadExecutor.isMainThread()) {
            t_error = new u_2("d", "loadFromCache must be called on the UI thread", -1);
        } else if (nativeAd.isLoaded()) {
            t_error = new u_2("d", "Ad already loaded", -1);
        } else if (nativeAd.loading) {
            t_error = new u_2("d", "Ad load in progress", -1);
        } else {
            // pollAd is reached only after every check has passed, so no cache call is made when a
            // precondition fails.
            final com.yahoo.ads.g_2 adSession = UnifiedAdManager.pollAd(nativeAd.placementId);
            nativeAd.adSession = adSession;
            if (adSession == null) {
                t_error = new u_2("d", "No ad found in cache", -1);
            } else {
                adSession.f(new WeakReference<>(nativeAd));
                // The value taken from the session must implement NativeAdAdapter to yield a
                // NativeAd; otherwise adSession is cleared again and the load fails.
                final com.yahoo.ads.c_2 nativeAdAdapter = nativeAd.adSession.i;
                if (nativeAdAdapter instanceof NativeAdAdapter) {
                    final NativeAdAdapter adapter = (NativeAdAdapter) nativeAdAdapter;
                    nativeAd.nativeAd = adapter.getNativeAd();
                    nativeAd.nativeAd.setListener(nativeAd.adListenerWrapper);
                    final long expiration = nativeAd.adSession.h;
                    // An expiration of zero means no timer is armed. The scheduler is posted
                    // rather than run directly, so it executes on the main handler.
                    if (expiration != 0) {
                        NativeAd2.MAIN_HANDLER.post(new ExpirationScheduler(nativeAd, expiration));
                    }
                } else {
                    nativeAd.adSession = null;
                    t_error = new u_2("d", "Adapter for ad is not an NativeAdAdapter", -1);
                }
            }
        }

        // With no listener the outcome is not reported, but the ad state set above still stands.
        if (nativeAd.listener != null) {
            if (t_error != null) {
                nativeAd.listener.onLoadFailed(nativeAd, t_error);
            } else {
                nativeAd.listener.onLoaded(nativeAd);
            }
        }
    }
}
