// Stand-in for AppLovin MAX's banner view (not served by any registry): its auto refresh.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public boolean autoRefresh = true;

    public MaxAdView(Context context) {
        super(context);
    }

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }
}
