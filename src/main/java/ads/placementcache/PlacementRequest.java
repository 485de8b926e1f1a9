package ads.placementcache;

import com.yahoo.ads.h0_2;

/**
 * A placement's settings for the placement cache: the class of ad it serves, the request metadata
 * (read by UnifiedAdManager as a and b), how long a fetched ad stays valid and the request timeout.
 */
public abstract class PlacementRequest {
    public final Class<?> a;
    public final h0_2 b;

    public PlacementRequest(Class<?> adClass, h0_2 requestMetadata) {
        this.a = adClass;
        this.b = requestMetadata;
    }

    /** The absolute time in ms at which an ad fetched now expires; 0 means it never expires. */
    public abstract long getExpirationTime();

    /** Milliseconds a request may take. */
    public abstract int getRequestTimeout();
}
