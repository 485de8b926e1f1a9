package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

// Bridge for the AdMob SDK's AdView (issue 10 stands it in): an empty view.
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
