package com.applovin.mediation.ads;

import android.app.Activity;

// Bridge for the AppLovin MAX SDK's MaxInterstitialAd (issue 10 stands it in): never ready.
public class MaxInterstitialAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
    }
}
