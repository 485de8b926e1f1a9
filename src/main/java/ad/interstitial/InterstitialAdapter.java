package ad.interstitial;

import com.yahoo.ads.u_2;

/**
 * The adapter side of an interstitial ad: what it reports to its ad.
 */
public interface InterstitialAdapter {

    interface Listener {
        void onClicked();

        void onAdLeftApplication();

        void onError(u_2 error);
    }
}
