package com.facebook.ads;

import android.content.Context;

// Bridge for the Audience Network SDK's InterstitialAd (issue 10 stands it in): never loaded.
public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
