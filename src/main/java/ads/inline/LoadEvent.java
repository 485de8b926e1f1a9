/*
 * Main-thread task that finishes an inline ad load. It clears the loading flag and, when no error
 * was passed in, checks the view's state, fetches a cached ad for the placement, attaches the
 * adapter's view at the ad's size, and records the view on the refresh controller. The view's
 * listener then receives onLoadFailed with the first error found, or onLoaded.
 */
package ads.inline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.ads.b0;
import com.yahoo.ads.c_2;
import com.yahoo.ads.u_2;

import ads.placementcache.PlacementRequest;
import ads.placementcache.UnifiedAdManager;

import tasks.SafeRunnable;
import util.MainThreadExecutor;
import views.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class LoadEvent extends SafeRunnable {
    public final u_2 _error;
    public final InlineAdView inlineView;

    public LoadEvent(InlineAdView view, u_2 error) {
        this.inlineView = view;
        this._error = error;
    }

    @Override
    public final void safeRun() {
        // Cleared before any check, so the flag is off whatever result the listener later gets.
        this.inlineView.loading = false;
        u_2 error = this._error;
        // A u_2 supplied by the caller skips every check and goes straight to onLoadFailed.
        if (error == null) {
            Context context = this.inlineView.contextRef.get();
            // Checks run in this order and the first failure wins: for example, a destroyed view
            // used off the main thread reports the thread error, not the destroy error.
            if (context == null) {
                error = new u_2(InlineAdView.ERROR_DOMAIN, "Ad context is null", -1);
            } else if (!MainThreadExecutor.isMainThread()) {
                error = new u_2(InlineAdView.ERROR_DOMAIN, "loadFromCache must be called on the UI thread", -1);
            } else if (this.inlineView.destroyed) {
                error = new u_2(InlineAdView.ERROR_DOMAIN, "loadFromCache cannot be called after destroy", -1);
            } else if (this.inlineView.isLoaded()) {
                error = new u_2(InlineAdView.ERROR_DOMAIN, "Ad already loaded", -1);
            } else if (this.inlineView.loading) {
                error = new u_2(InlineAdView.ERROR_DOMAIN, "Ad load in progress", -1);
            } else {
                InlineAdView inlineAdView = this.inlineView;
                inlineAdView.ad = UnifiedAdManager.pollAd(inlineAdView.placementId);
                InlineAdView inlineAdView2 = this.inlineView;
                // A null result from pollAd ends the load with "No ad found in cache".
                if (inlineAdView2.ad == null) {
                    error = new u_2(InlineAdView.ERROR_DOMAIN, "No ad found in cache", -1);
                } else {
                    inlineAdView2.ad.f(new WeakReference<>(this.inlineView));
                    c_2 adapter = this.inlineView.ad.i;
                    // Only an InlineAd adapter can be shown; otherwise ad is reset to null before
                    // the failure is reported.
                    if (!(adapter instanceof InlineAd)) {
                        this.inlineView.ad = null;
                        error = new u_2(InlineAdView.ERROR_DOMAIN, "Adapter for ad is not an InlineAdAdapter", -1);
                    } else {
                        InlineAd inlineAd = (InlineAd) adapter;
                        this.inlineView.adSize = inlineAd.getAdSize();
                        inlineAd.setListener(this.inlineView.adapterListener);
                        View view = inlineAd.getView();
                        this.inlineView.setAdView(view);
                        // Size is converted per context, so an AdSize of 320 by 50 gives layout
                        // params of toPixels(context, 320) by toPixels(context, 50).
                        this.inlineView.addView(view, new ViewGroup.LayoutParams(ViewUtils.toPixels(context, this.inlineView.adSize.width), ViewUtils.toPixels(context, this.inlineView.adSize.height)));
                        if (b0.h(3)) {
                            InlineAdView.LOG.a(String.format("Starting refresh for ad: %s", this.inlineView));
                        }
                        RefreshController refreshController = this.inlineView.refreshController;
                        // The lock on the controller covers both the destroyed re-check and the
                        // store of the weak view reference.
                        synchronized (refreshController) {
                            if (this.inlineView.destroyed) {
                                RefreshController.LOG.a("InlineAdView instance was null or destroyed, cannot start refresh.");
                            } else {
                                refreshController.inlineView = new WeakReference<>(this.inlineView);
                                PlacementRequest settings = UnifiedAdManager.getPlacementConfig(refreshController.adId);
                                if (settings instanceof RefreshableAdapter) {
                                    Objects.requireNonNull((RefreshableAdapter) settings);
                                }
                                RefreshController.LOG.a("Refresh is not enabled, cannot start refresh");
                            }
                            // Cleared whether or not refresh started, so a destroyed view or a
                            // non-refreshable placement still reports onLoaded.
                            error = null;
                        }
                    }
                }
            }
        }
        // With no listener set, the result and any error are dropped without notice.
        InlineAdView.ViewListener viewListener = this.inlineView.listener;
        if (viewListener != null) {
            if (error != null) {
                viewListener.onLoadFailed(this.inlineView, error);
            } else {
                viewListener.onLoaded(this.inlineView);
            }
        }
    }
}
