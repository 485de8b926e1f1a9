package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

// Bridge for the AppLovin MAX SDK's MaxAdView (issue 10 stands it in): an empty view.
public class MaxAdView extends FrameLayout {
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
    }
}
