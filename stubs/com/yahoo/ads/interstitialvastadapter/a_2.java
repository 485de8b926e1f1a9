// Stand-in for the Yahoo Mobile SDK's InterstitialVASTAdapter (com.yahoo.ads.interstitialvastadapter,
// minified a_2): the adapter of a VAST interstitial, with its ad's listener (c).
package com.yahoo.ads.interstitialvastadapter;

import com.yahoo.ads.u_2;

import ad.interstitial.InterstitialAdapter;
import ad.video.tracking.VastController;

public class a_2 implements VastController.AdListener {
    public static final String g = "com.yahoo.ads.interstitialvastadapter";

    public InterstitialAdapter.Listener c;
    /** User interactions reported by the video view. */
    public int interactions;

    /** Stand-in for the adapter's load listener. */
    public interface a extends VastController.LoadListener {
        void a(u_2 error);
    }

    /** The user interacted with the ad. */
    public void a() {
        interactions++;
    }
}
