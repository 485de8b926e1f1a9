package interstitials;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.AdBanners;
import feed.reader.app.ui.activities.feed.EntryDetailsActivity;

/**
 * Keeps the loaded AdMob interstitial on the entry pager, or clears it on failure, and reports
 * the outcome through AdBanners (the pref listeners count the retries).
 */
public final class EntryDetailsInterstitialListener extends InterstitialAdLoadCallback {
    public final EntryDetailsActivity activity;

    public EntryDetailsInterstitialListener(EntryDetailsActivity activity) {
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
