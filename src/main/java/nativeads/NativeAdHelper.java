package nativeads;

import com.yahoo.ads.u_2;

/**
 * The native ad's helper types: the listener a component tells when its assets have loaded.
 */
public final class NativeAdHelper {
    public interface Listener {
        /** Null when the assets loaded, else the error. */
        void onComplete(u_2 error);
    }
}
