/*
 * Load callback for an AdMob interstitial on MainActivity. A loaded ad is stored in
 * admobInterstitial and reported through AdBanners.reportAdLoaded. A failed load clears the field
 * and calls reportAdFailed, so after a failure the field holds no ad from an earlier load.
 */
package app.common;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.AdBanners;

import feed.reader.app.ui.activities.MainActivity;

public final class MainInterstitialCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public MainInterstitialCallback(MainActivity activity) {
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
