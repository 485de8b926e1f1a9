/*
 * Runnable tied to one placement id that, on each run, checks whether the inline view held in
 * inlineView can keep refreshing, and logs why refresh stops: the view is gone or destroyed, no
 * activity is found for it, or refresh is disabled.
 */
package ads.inline;

import android.os.Handler;
import android.os.Looper;

import com.yahoo.ads.b0;

import ads.placementcache.PlacementRequest;
import ads.placementcache.UnifiedAdManager;

import views.ViewUtils;

import java.lang.ref.WeakReference;

public final class RefreshController implements Runnable {
    public static final b0 LOG = new b0(RefreshController.class.getSimpleName());
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String adId;
    /**
     * Held weakly, so the controller does not keep the view alive; run calls get on it without a
     * null check, so it must be set first, as LoadEvent does.
     */
    public WeakReference<InlineAdView> inlineView;

    public RefreshController(String str) {
        this.adId = str;
    }

    @Override
    public final void run() {
        InlineAdView adView = this.inlineView.get();
        if (adView == null || adView.destroyed) {
            LOG.a("InlineAdView instance has been destroyed, shutting down refresh behavior");
        } else if (ViewUtils.getActivity(adView) == null) {
            LOG.a("Unable to find valid activity context for ad, stopping refresh");
        } else {
            // The config is looked up on every run, so placement changes are seen by the next run.
            PlacementRequest settings = UnifiedAdManager.getPlacementConfig(this.adId);
            if (settings instanceof RefreshableAdapter) {
                RefreshableAdapter refreshableAdapter = (RefreshableAdapter) settings;
            }
            LOG.a("Inline refresh disabled, stopping refresh behavior");
        }
    }
}
