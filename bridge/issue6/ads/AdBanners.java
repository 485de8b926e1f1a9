package ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdView;

// Bridge for ads/AdBanners.java (issue 10): the entry detail path's calls; nothing loads.
public final class AdBanners {
    public static void postBannerLayout(Activity activity, AdView adView, String adUnitId, boolean isBottom) {
    }

    public static void loadAdaptiveBanner(Activity activity, MaxAdView maxAdView, boolean isBottom) {
    }

    public static void loadFacebookBanner(Activity activity, com.facebook.ads.AdView adView, boolean isBottom) {
    }

    public static void loadFacebookInterstitial(Context context, com.facebook.ads.InterstitialAd interstitialAd) {
    }

    public static void loadMaxInterstitial(Activity activity, MaxInterstitialAd maxInterstitialAd) {
    }

    public static void reportAdLoaded(Context context) {
    }

    public static void reportAdShown(Context context) {
    }

    public static void reportAdDismissed(Context context) {
    }

    public static void reportAdFailed(Context context) {
    }
}
