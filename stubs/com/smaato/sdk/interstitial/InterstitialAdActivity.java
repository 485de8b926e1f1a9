// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the interstitial activity; keeps the last event it was sent.
package com.smaato.sdk.interstitial;

import android.app.Activity;

import interstitial.InterstitialEvent;

public class InterstitialAdActivity extends Activity {
    public InterstitialEvent lastEvent;

    public static void a(InterstitialAdActivity activity, InterstitialEvent event) {
        activity.lastEvent = event;
    }
}
