package com.facebook.ads;

import android.content.Context;

// Bridge for the Audience Network stand-in (issue 10): an interstitial that never loads.
public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
