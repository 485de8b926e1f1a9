/*
 * Load callback for an AdMob interstitial on MyWebViewActivity, matching MainInterstitialCallback.
 * A loaded ad is stored in admobInterstitial and reported as loaded. A failure clears the field
 * and is reported as failed, so the field never keeps an ad from an earlier load after a failed
 * one.
 */
package app.common;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.AdBanners;

import feed.reader.app.ui.activities.MyWebViewActivity;

public final class WebViewAdCallback extends InterstitialAdLoadCallback {
    public final MyWebViewActivity activity;

    public WebViewAdCallback(MyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
        activity.admobInterstitial = interstitialAd;

        AdBanners.reportAdLoaded(activity);
    }

    @Override
    public void onAdFailedToLoad(@NonNull final LoadAdError loadAdError) {
        activity.admobInterstitial = null;

        AdBanners.reportAdFailed(activity);
    }
}
