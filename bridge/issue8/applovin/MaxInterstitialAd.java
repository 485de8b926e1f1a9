package com.applovin.mediation.ads;

import android.app.Activity;

// Bridge for the AppLovin MAX stand-in (issue 10): an interstitial that is never ready.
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
