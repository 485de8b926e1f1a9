// Bridge of branch issue7 for Meta Audience Network's AdView (issue 10 brings the ad stand-ins): shows nothing.
package com.facebook.ads;

import android.content.Context;

public class AdView {
    public AdView(Context context, String placementId, AdSize adSize) {
    }

    public void destroy() {
    }
}
