package ads;

import android.app.Activity;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;

// Bridge for ads/AdBanners.java (issue 10): the members the search screen calls; loads nothing.
public final class AdBanners {
    public static void postBannerLayout(Activity activity, AdView adView, String adUnitId, boolean isBottom) {
    }

    public static void loadAdaptiveBanner(Activity activity, MaxAdView maxAdView, boolean isBottom) {
    }

    public static void loadFacebookBanner(Activity activity, com.facebook.ads.AdView adView, boolean isBottom) {
    }
}
