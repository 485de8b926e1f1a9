package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

// Bridge for the AdMob stand-in (issue 10): the interstitial load outcome.
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
