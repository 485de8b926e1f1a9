package callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.AdBanners;
import feed.reader.app.ui.activities.youtube.YoutubeFullscreenActivity;

/**
 * Keeps the loaded AdMob interstitial on the player activity, or clears it on failure, and reports
 * the outcome through AdBanners.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final YoutubeFullscreenActivity activity;

    public InterstitialLoadCallback(YoutubeFullscreenActivity activity) {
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
