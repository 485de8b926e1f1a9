package ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdView;
import com.facebook.ads.InterstitialAd;

import java.util.UUID;

// Bridge for ads/AdBanners.java (issue 10): the banner and interstitial members the YouTube screens
// call. Banners load nothing; interstitial loads report no fill.
public final class AdBanners {
    public static void loadAdaptiveBanner(Activity activity, MaxAdView maxAdView, boolean isBottom) {
    }

    public static void postBannerLayout(Activity activity, AdView adView, String adUnitId, boolean isBottom) {
    }

    public static void loadFacebookBanner(Activity activity, com.facebook.ads.AdView adView, boolean isBottom) {
    }

    public static void loadMaxInterstitial(Activity activity, MaxInterstitialAd maxInterstitialAd) {
        reportAdFailed(activity);
    }

    public static void loadFacebookInterstitial(Context context, InterstitialAd interstitialAd) {
        reportAdFailed(context);
    }

    public static void reportAdDismissed(Context context) {
        AppPrefs.setInterstitialAdClosed(context, UUID.randomUUID().toString());
    }

    public static void reportAdFailed(Context context) {
        AppPrefs.setInterstitialAdFailed(context, UUID.randomUUID().toString());
    }

    public static void reportAdClosed(Context context) {
        AppPrefs.setInterstitialAdClosed(context, UUID.randomUUID().toString());
    }

    public static void reportAdLoaded(Context context) {
        AppPrefs.setInterstitialAdLoaded(context, UUID.randomUUID().toString());
    }

    public static void reportAdShown(Context context) {
        AppPrefs.setInterstitialAdOpened(context, UUID.randomUUID().toString());
    }
}
