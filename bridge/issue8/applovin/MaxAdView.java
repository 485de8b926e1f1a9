package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.View;

// Bridge for the AppLovin MAX stand-in (issue 10): a banner view that loads nothing.
public class MaxAdView extends View {
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public void destroy() {
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }
}
