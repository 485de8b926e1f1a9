package nativead;

import ads.placementcache.PlacementRequest;
import com.yahoo.ads.b0;
import com.yahoo.ads.h0_2;
import com.yahoo.ads.m_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Defines placement level properties before requesting a {@link NativeAd2}
 * from the placement cache.</p>
 */
public final class NativePlacementRequest extends PlacementRequest {

    public static final b0 LOG = new b0(NativePlacementRequest.class.getSimpleName());

    /**
     * Build a {@link NativePlacementRequest} to request a {@link NativeAd2}. This request allows to
     * define additional placement level properties before requesting the ad.
     *
     * @param placementId     the placement id.
     * @param requestMetadata the request metadata.
     * @param nativeAdTypes   the requested native ad types.
     */
    public NativePlacementRequest(String placementId, h0_2 requestMetadata, String[] nativeAdTypes) {
        // The metadata passed to the superclass is the merged result from buildRequest, not the
        // caller's object.
        super(NativeAd2.class, buildRequest(placementId, requestMetadata, nativeAdTypes));
    }

    private static h0_2 buildRequest(String pid, h0_2 metadata, String[] nativeAdTypes) {

        // user-supplied metadata
        h0_2 userMetadata = metadata;

        // When the types or the id are missing, the caller's metadata is passed through as is,
        // with no native parameters added.
        if (nativeAdTypes == null) {
            LOG.l("Requested native adTypes cannot be null");
            return userMetadata;
        }

        if (pid == null) {
            LOG.l("Placement id cannot be null");
            return userMetadata;
        }

        // placement-owned metadata fields
        Map<String, Object> extraTopLevel = new HashMap<>();
        Map<String, Object> extraPlacement = new HashMap<>();
        Map<String, Object> extraParameters = new HashMap<>();
        Map<String, Object> topLevel = null;
        Map<String, Object> placement = null;
        Map<String, Object> parameters = null;
        Map<String, Object> adapter = null;
        List<String> keywords = null;

        // copy user-supplied metadata if it exists
        if (userMetadata != null) {
            // Each section is read separately, so a null section stays null unless something below
            // needs to write into it.
            topLevel = h0_2.b_2.a(userMetadata.a);
            placement = h0_2.b_2.a(userMetadata.b);
            parameters = h0_2.b_2.a(userMetadata.c);
            adapter = h0_2.b_2.a(userMetadata.d);
            if (userMetadata.e != null) {
                // Copied into a new list so later changes to the caller's keyword list do not
                // reach this request.
                keywords = new ArrayList<>(userMetadata.e);
            }
        }

        // merge placement-owned metadata with user-supplied metadata
        if (parameters == null) {
            // Created on demand because the native keys below must always be present in the
            // parameters.
            parameters = new HashMap<>();
        }
        // These keys are written after the user's parameters were copied, so they replace any user
        // values under "type", "id" or "nativeTypes".
        parameters.put("type", "native");
        parameters.put("id", pid);
        // The array is copied into a list, so later changes to the caller's array have no effect.
        parameters.put("nativeTypes", new ArrayList<>(Arrays.asList(nativeAdTypes)));

        if (!extraTopLevel.isEmpty()) {
            if (topLevel == null) {
                topLevel = new HashMap<>();
            }
            topLevel.putAll(extraTopLevel);
        }

        if (!extraParameters.isEmpty()) {
            parameters.putAll(extraParameters);
        }

        if (!extraPlacement.isEmpty()) {
            if (placement == null) {
                placement = new HashMap<>();
            }
            placement.putAll(extraPlacement);
        }

        return new h0_2(topLevel, placement, parameters, adapter, keywords, null);
    }

    @Override
    public final long getExpirationTime() {
        // The default is 3,600,000 ms (one hour). Example: at a current time of 1,000,000 this
        // returns 4,600,000. A configured value of 0 or less returns 0, which means no expiry.
        int adExpirationTimeout = m_2.d("com.yahoo.ads.nativeplacement", "nativeAdExpirationTimeout", 3600000);
        return adExpirationTimeout > 0 ? System.currentTimeMillis() + adExpirationTimeout : 0;
    }

    @Override
    public final int getRequestTimeout() {
        // The default is 30 * 1000 = 30,000 ms unless the config overrides it.
        return m_2.d("com.yahoo.ads.nativeplacement", "nativeAdRequestTimeout", 30 * 1000);
    }
}
