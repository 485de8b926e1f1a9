// Stand-in for the Google Mobile Ads SDK's InterstitialAd (play-services-ads is not served): load
// reports no fill unless a test set MobileAds.setFill; show only tells the callback it showed (the
// user's close is the callback's onAdDismissedFullScreenContent); an ad shows once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
	private FullScreenContentCallback callback;
	private boolean shown;

	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
		MobileAds.report(() -> loadCallback.onAdLoaded(new InterstitialAd()), loadCallback::onAdFailedToLoad);
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public FullScreenContentCallback getFullScreenContentCallback() {
		return callback;
	}

	public void show(Activity activity) {
		if (callback == null) {
			shown = true;
		} else if (shown) {
			callback.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown.", "com.google.android.gms.ads"));
		} else {
			shown = true;
			callback.onAdShowedFullScreenContent();
		}
	}
}
