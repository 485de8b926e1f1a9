package nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.inline.CallbackAction;
import ads.placementcache.UnifiedAdManager;
import app.nativeads.NativeAd;
import app.nativeads.NativeComponent;
import com.yahoo.ads.b0;
import com.yahoo.ads.r_2;
import com.yahoo.ads.u_2;
import util.MainThreadExecutor;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class NativeAd2 {
    public static final b0 LOG = new b0(NativeAd2.class.getSimpleName());
    /**
     * Bound to the main looper, so expiration timers and notify tasks posted here run on the UI
     * thread. The checks in checkAdState and load require that thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Written by the expiration runnables and by getComponent. Only one timer may exist at a time,
     * and null means no timer is pending.
     */
    public volatile Runnable expirationTask;
    /**
     * Once set to true it is never cleared, so an expired instance can no longer hand out
     * components.
     */
    public volatile boolean expired;
    /**
     * Set to true on the first successful getComponent. It stops the expiration timer from ever
     * marking this ad expired.
     */
    public volatile boolean loaded;
    public com.yahoo.ads.g_2 adSession;
    public boolean started;
    public NativeAd nativeAd;
    public boolean loading = false;
    public AdListenerWrapper adListenerWrapper = new AdListenerWrapper();
    public String placementId;
    public NativeAdListener listener;
    /**
     * Held weakly so a pending ad does not keep an Activity alive. load and LoadFromCacheTask must
     * cope with get() returning null.
     */
    public final WeakReference<Context> contextRef;

    /**
     * Listener registered on the loaded native ad; keeps a reference to the owning {@link NativeAd2}.
     */
    public final class AdListenerWrapper implements NativeAd.Listener {
        public final NativeAd2 owner = NativeAd2.this;

        @Override
        public void onClicked(NativeComponent component) {
            MAIN_HANDLER.post(new ClickNotifyTask(this, component));
        }

        @Override
        public void onAdLeftApplication() {
            MAIN_HANDLER.post(new LeftApplicationTask(this));
        }

        @Override
        public void onEvent(String source, String eventId, Map<String, Object> eventParams) {
            MAIN_HANDLER.post(new EventNotifyTask(this, source, eventId, eventParams));
        }
    }

    /**
     * Constructs a NativeAd2 with a placement id.
     *
     * @param context     The context of the application.
     * @param placementId The placementId for this native ad unit.
     * @param listener    The listener notified of this ad's events.
     */
    public NativeAd2(Context context, String placementId, NativeAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Returns the placement id.
     *
     * @return The placement id associated with this native ad.
     */
    public final String getPlacementId() {
        if (!checkAdState()) {
            return null;
        }
        return placementId;
    }

    public final boolean isLoaded() {
        // True once LoadFromCacheTask has set nativeAd. It also sets adSession before that, which
        // getCreativeInfo relies on without a null check.
        return nativeAd != null;
    }

    /**
     * Returns the CreativeInfo for this native ad
     *
     * @return The CreativeInfo for this native ad
     */
    public final r_2 getCreativeInfo() {

        if (!checkAdState()) {
            return null;
        }

        // Non-null here because checkAdState passed: nativeAd is only set after adSession is set.
        final com.yahoo.ads.g_2 adSession = this.adSession;
        final com.yahoo.ads.c_2 adAdapter = adSession.i;
        if (adAdapter != null && adAdapter.getAdContent() != null && (Map) adAdapter.getAdContent().c != null) {
            final Object obj = ((Map) adAdapter.getAdContent().c).get("creative_info");
            if (obj instanceof r_2) {
                return (r_2) obj;
            }
        }
        LOG.c("Creative Info is not available");
        return null;
    }

    /**
     * Get a native ad component instance.
     *
     * @param componentId The ID of the component to retrieve
     * @return a {@link NativeComponent} component.
     */
    public final NativeComponent getComponent(String componentId) {
        if (!checkAdState()) {
            return null;
        }
        // The first access before expiry counts as consuming the ad. It cancels the pending timer,
        // so the ad can no longer expire after this point.
        if (!expired && !loaded) {
            if (b0.h(3)) {
                LOG.a(String.format("Ad accessed for placementId '%s'", placementId));
            }
            loaded = true;
            if (expirationTask != null) {
                if (b0.h(3)) {
                    LOG.a(String.format("Stopping expiration timer for placementId '%s'", placementId));
                }
                MAIN_HANDLER.removeCallbacks(expirationTask);
                expirationTask = null;
            }
        }
        // Checked after the access step because an ad that expired earlier never gets marked as
        // loaded, and it stays unusable for good.
        if (expired) {
            LOG.l(String.format("Ad has expired. Unable to create component for placementID: %s", placementId));
            return null;
        }
        return nativeAd.getComponent(componentId);
    }

    /**
     * Loads the native ad with the {@link NativePlacementRequest} for the placement.
     */
    public final void load(NativePlacementRequest placementRequest) {
        u_2 error = null;
        // Rejections are reported through onLoadFailed rather than thrown. The order decides which
        // message wins, and the thread check comes first.
        if (!MainThreadExecutor.isMainThread()) {
            error = new u_2("d", "load must be called on the UI thread", -1);
        } else if (isLoaded()) {
            error = new u_2("d", "Ad already loaded", -1);
        } else if (loading) {
            error = new u_2("d", "Ad loading in progress", -1);
        }

        if (error != null) {
            if (listener != null) {
                listener.onLoadFailed(this, error);
            }
            return;
        }

        // A null request keeps whatever placement config is already registered for this id.
        if (placementRequest != null) {
            UnifiedAdManager.setPlacementConfig(placementId, placementRequest);
        }
        // Set before fetching so a second load() is rejected until LoadFromCacheTask clears the
        // flag.
        loading = true;
        UnifiedAdManager.fetchAds(contextRef.get(), placementId, new CallbackAction(this, 1));
    }

    /**
     * Implement this interface to be notified of events occurring during the lifecycle of the
     * {@link NativeAd2} object.
     */
    public interface NativeAdListener {

        /**
         * Called when an ad has been successfully loaded.
         *
         * @param nativeAd The {@link NativeAd2} that has loaded.
         */
        void onLoaded(NativeAd2 nativeAd);

        /**
         * Called when there is an error loading the ad.
         *
         * @param nativeAd The {@link NativeAd2} that sent the error.
         * @param error    An error code and message.
         */
        void onLoadFailed(NativeAd2 nativeAd, u_2 error);

        /**
         * Called when there is an error after the ad has loaded.
         *
         * @param nativeAd The {@link NativeAd2} that sent the error.
         * @param error    An error code and message.
         */
        void onError(NativeAd2 nativeAd, u_2 error);

        /**
         * Called when an ad event occurs.
         *
         * @param nativeAd    The {@link NativeAd2} that is sending the event.
         * @param source      The source of the event.
         * @param eventId     An event id.
         * @param eventParams Event parameters associated with the event.
         */
        void onEvent(NativeAd2 nativeAd, String source, String eventId, Map<String, Object> eventParams);

        /**
         * Called when the user has clicked on the ad.
         *
         * @param nativeAd        The {@link NativeAd2} that has been clicked.
         * @param nativeComponent The native component that was clicked.
         */
        void onClicked(NativeAd2 nativeAd, NativeComponent nativeComponent);

        /**
         * Called when the ad has left the application.
         *
         * @param nativeAd The {@link NativeAd2} that has left the application.
         */
        void onAdLeftApplication(NativeAd2 nativeAd);
    }

    /**
     * Returns false, after logging, instead of throwing. Public getters turn that into a null
     * result.
     */
    public final boolean checkAdState() {
        b0 adLog;
        String message;
        if (!MainThreadExecutor.isMainThread()) {
            adLog = LOG;
            message = "Method call must be made on the UI thread";
        } else if (!isLoaded()) {
            adLog = LOG;
            message = "Method called before ad loaded or after ad destroyed";
        } else {
            return true;
        }
        adLog.c(message);
        return false;
    }

    @Override
    public final String toString() {
        return "NativeAd{" +
                "placementId: " + placementId +
                ", ad session: " + adSession +
                '}';
    }
}
