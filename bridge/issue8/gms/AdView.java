package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

// Bridge for the AdMob stand-in (issue 10): a banner view that loads nothing.
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
