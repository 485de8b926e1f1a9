// Bridge of branch issue7 for AppLovin MAX's MaxAdView (issue 10 brings the ad stand-ins): shows nothing.
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAdView {
    public MaxAdView(String adUnitId, Context context) {
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void destroy() {
    }
}
