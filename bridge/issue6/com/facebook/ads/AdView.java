package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

// Bridge for the Audience Network SDK's AdView (issue 10 stands it in): an empty view.
public class AdView extends FrameLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void destroy() {
    }
}
