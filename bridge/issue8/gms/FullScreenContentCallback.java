package com.google.android.gms.ads;

// Bridge for the AdMob stand-in (issue 10): full-screen ad events.
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
