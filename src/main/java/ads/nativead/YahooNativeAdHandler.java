/*
 * Adapts a Yahoo native ad to the app's NativeAdAdapter interface. load parses the payload's
 * content string as JSON and builds a component for the yahoo/nativeAd-v1 type from it and the
 * asset reader. It checks that the component is a NativeAdComponent and that the request's
 * placement id is set, and only then keeps a weak reference to the component. sendAdMessage,
 * getAdContent and getNativeAd all read that reference. Each of them does nothing or returns null
 * until a load has succeeded, and again once the component is no longer reachable elsewhere.
 */
package ads.nativead;

import android.content.Context;
import android.os.Message;

import adpayload.AdPayload;

import app.callbacks.CallbackDispatcher;

import com.yahoo.ads.b0;
import com.yahoo.ads.c_2;
import com.yahoo.ads.g_2;
import com.yahoo.ads.h0_2;
import com.yahoo.ads.j_2;
import com.yahoo.ads.u_2;

import java.lang.ref.WeakReference;
import java.util.Objects;

import nativead.NativeAdAdapter;
import nativead.NativePlacementRequest;

import app.nativeads.NativeAd;
import nativeads.NativeAdComponent;
import app.nativeads.NativeAdHolder;

import org.json.JSONException;
import org.json.JSONObject;

import ads.placementcache.PlacementRequest;
import ads.placementcache.UnifiedAdManager;

public final class YahooNativeAdHandler implements NativeAdAdapter {
    public static final b0 LOGGER = new b0(YahooNativeAdHandler.class.getSimpleName());
    /**
     * Held weakly so this handler does not keep the component alive. It is null until the first
     * successful load, and its target may later be cleared by the garbage collector.
     */
    public WeakReference<NativeAdComponent> nativeAdRef;
    public AdPayload adContent;

    @Override
    public u_2 load(g_2 assetReader, AdPayload payload) {
        // Stored before any check, so this field is replaced even when the load then fails.
        adContent = payload;
        NativeAdHolder nativeAdHolder = new NativeAdHolder();
        // Stays null on success, and the method returns it as its result, so a null return means
        // the ad loaded.
        u_2 error = null;
        j_2 component = null;

        // try to get ad component
        if (payload != null && (String) payload.content != null) {
            try {
                JSONObject content = new JSONObject((String) payload.content);
                component = com.yahoo.ads.l_2.a("yahoo/nativeAd-v1", null, content, assetReader);
                // Code -1 marks content that is missing, unparsable or produced no component; -2
                // marks a component of the wrong type.
                if (component == null) {
                    error = new u_2("me.o", "Error creating YahooNativeAd from VNAPS response.",
                            -1);
                } else {
                    if (component instanceof NativeAdComponent) {
                        nativeAdHolder.callback = (NativeAdComponent) component;
                    } else {
                        error =
                                new u_2("me.o", "Expected Yahoo Native Ad Component for type yahoo/nativeAd",
                                        -2);
                    }
                }
            } catch (JSONException e) {
                error = new u_2("me.o", "Error Parsing Yahoo Native Ad Response", -1);
            }
        } else {
            error = new u_2("me.o", "Ad content was null.", -1);
        }

        if (error != null) {
            return error;
        }

        // look up the placement config for the request's placement id
        Object o2 = assetReader.d("request.requestMetadata");
        // When the metadata is absent or of another type, the placement check is skipped and the
        // load still succeeds.
        if (o2 instanceof h0_2) {
            h0_2 requestMetadata = (h0_2) o2;
            String placementId = (String) requestMetadata.c.get("id");
            if (placementId == null) {
                LOGGER.c("placementId was not set in the request metadata.");
                // Returns before nativeAdRef is assigned in this call, so the load fails.
                return new u_2("me.o", "placementId was not set in the request metadata.", -1);
            }
            PlacementRequest nativePlacementConfig = UnifiedAdManager.getPlacementConfig(placementId);
            if (nativePlacementConfig instanceof NativePlacementRequest) {
                Objects.requireNonNull((NativePlacementRequest) nativePlacementConfig);
            }
        }

        // Only a load that passes every check above replaces the reference; a failed load leaves
        // any earlier reference in place.
        nativeAdRef = new WeakReference<>(nativeAdHolder.callback);
        // Reached only while error is still null, so this returns null.
        return error;
    }

    @Override
    public void sendAdMessage(final Context context, final int position,
                              final c_2.a_2 adImpressionResponseListener) {
        if (nativeAdRef == null) {
            LOGGER.l("Yahoo Native Ad not loaded.");
            return;
        }

        final NativeAdComponent nativeAd = nativeAdRef.get();
        if (nativeAd == null) {
            LOGGER.l("Yahoo Native Ad not loaded.");
            return;
        }

        // The listener is not called here; it travels inside the message, wrapped in a dispatcher
        // built with the argument 15.
        final CallbackDispatcher responseHandler = new CallbackDispatcher(adImpressionResponseListener, 15);

        // The message has what code 0 and carries the position and dispatcher. Sending it queues
        // the work on the component's handler, so this method returns before that work runs.
        Message msg = nativeAd.handler.obtainMessage(0,
                new NativeAdComponent.AdMessage(position, responseHandler));
        nativeAd.handler.sendMessage(msg);
    }

    @Override
    public AdPayload getAdContent() {

        // Returns null rather than the stored payload once the component is gone, even though
        // adContent itself is still kept.
        if (nativeAdRef == null || nativeAdRef.get() == null) {
            LOGGER.l("Yahoo Native Ad not loaded.");
            return null;
        }

        return adContent;
    }

    @Override
    public NativeAd getNativeAd() {
        return nativeAdRef == null ? null : nativeAdRef.get();
    }
}
