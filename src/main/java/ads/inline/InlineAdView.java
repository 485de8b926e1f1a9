/*
 * Holds a banner ad for one placement and guards its loading. load checks the calling thread and
 * the view's state, records the placement config, marks the view as loading and asks
 * UnifiedAdManager to fetch, with the outcome coming back through CallbackAction. Adapter events
 * reach the view's ViewListener through AdapterListener, which posts them to MAIN_HANDLER so
 * listeners run on the UI thread.
 */
package ads.inline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.yahoo.ads.b0;
import com.yahoo.ads.g_2;
import com.yahoo.ads.u_2;

import ads.placementcache.PlacementRequest;
import ads.placementcache.UnifiedAdManager;
import util.MainThreadExecutor;

import java.lang.ref.WeakReference;

/**
 * An inline (banner) ad: load fetches an ad for the placement into the cache, LoadEvent then takes
 * it out and shows its view here.
 */
public class InlineAdView extends FrameLayout {
    /**
     * Shared by every view; AdapterListener posts each adapter event here.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final b0 LOG = new b0(InlineAdView.class.getSimpleName());
    /**
     * Error domain for every failure that load reports itself.
     */
    public static final String ERROR_DOMAIN = InlineAdView.class.getName();

    /**
     * Held weakly so the view does not keep its context alive; fetchAds can therefore receive null
     * once the context is gone.
     */
    public final WeakReference<Context> contextRef;
    public final String placementId;
    public final AdapterListener adapterListener = new AdapterListener(this);
    public final RefreshController refreshController;
    public ViewListener listener;
    public g_2 ad;
    public AdSize adSize;
    public View adView;
    /**
     * Set just before the fetch starts, so a second load call while it runs fails with "Ad loading
     * in progress".
     */
    public boolean loading;
    public boolean destroyed;
    public boolean clicked;

    public InlineAdView(Context context, String placementId, ViewListener listener) {
        super(context);
        this.contextRef = new WeakReference<>(context);
        this.placementId = placementId;
        this.listener = listener;
        this.refreshController = new RefreshController(placementId);
    }

    public interface ViewListener {
        void onLoaded(InlineAdView view);

        void onLoadFailed(InlineAdView view, u_2 error);

        void onError(InlineAdView view, u_2 error);

        void onClicked(InlineAdView view);

        void onCollapsed(InlineAdView view);

        void onExpanded(InlineAdView view);

        void onResized(InlineAdView view);

        void onAdLeftApplication(InlineAdView view);
    }

    /**
     * True only on the main thread for a view not yet destroyed; load makes the same two checks
     * first.
     */
    public boolean isValid() {
        return MainThreadExecutor.isMainThread() && !destroyed;
    }

    public boolean isLoaded() {
        return ad != null;
    }

    /** Inline refresh is not enabled for any placement (see RefreshController), so this only logs. */
    public void refresh() {
        LOG.a("Inline refresh disabled, nothing to refresh");
    }

    /** Replaces the shown ad view; LoadEvent adds the new one with its size. */
    public void setAdView(View view) {
        removeAllViews();
        adView = view;
    }

    /** Fetches an ad for the placement; LoadEvent reports the outcome to the listener. */
    public void load(PlacementRequest placementRequest) {
        u_2 error = null;
        // Only the first failing check is reported: a call from a background thread after destroy
        // reports the thread error alone. Without a listener the failure is dropped silently.
        if (!MainThreadExecutor.isMainThread()) {
            error = new u_2(ERROR_DOMAIN, "load must be called on the UI thread", -1);
        } else if (destroyed) {
            error = new u_2(ERROR_DOMAIN, "load cannot be called after destroy", -1);
        } else if (isLoaded()) {
            error = new u_2(ERROR_DOMAIN, "Ad already loaded", -1);
        } else if (loading) {
            error = new u_2(ERROR_DOMAIN, "Ad loading in progress", -1);
        }
        if (error != null) {
            if (listener != null) {
                listener.onLoadFailed(this, error);
            }
            return;
        }
        // A null request keeps whatever config the placement already has.
        if (placementRequest != null) {
            UnifiedAdManager.setPlacementConfig(placementId, placementRequest);
        }
        loading = true;
        UnifiedAdManager.fetchAds(contextRef.get(), placementId, new CallbackAction(this, 0));
    }
}
