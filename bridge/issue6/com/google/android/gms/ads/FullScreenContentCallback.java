package com.google.android.gms.ads;

// Bridge for the AdMob SDK's FullScreenContentCallback (issue 10 stands it in).
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
