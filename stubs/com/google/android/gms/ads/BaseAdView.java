// Stand-in for the Google Mobile Ads banner view (not served by any registry): pause and resume.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public boolean paused;

    public BaseAdView(Context context) {
        super(context);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
