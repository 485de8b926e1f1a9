package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

// Bridge for the AdMob SDK's InterstitialAdLoadCallback (issue 10 stands it in).
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
