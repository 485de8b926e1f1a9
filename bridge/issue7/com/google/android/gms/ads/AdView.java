// Bridge of branch issue7 for the Google Mobile Ads SDK's AdView (issue 10 brings the ad stand-ins): shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView {
    public AdView(Context context) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
