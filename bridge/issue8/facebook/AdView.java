package com.facebook.ads;

import android.content.Context;
import android.view.View;

// Bridge for the Audience Network stand-in (issue 10): a banner view that loads nothing.
public class AdView extends View {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void destroy() {
    }
}
