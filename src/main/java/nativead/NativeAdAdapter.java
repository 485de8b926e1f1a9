package nativead;

import app.nativeads.NativeAd;

/**
 * Implemented by ad adapters that provide a {@link NativeAd} for the loaded ad.
 */
public interface NativeAdAdapter extends com.yahoo.ads.c_2 {

    /**
     * Get the loaded ad
     *
     * @return The loaded ad.
     */
    NativeAd getNativeAd();

}
