/*
 * Relays an interstitial adapter's click, leave-application and error reports to the app's
 * listener. AdapterListener is an inner class bound to one ad, and it posts each call to a handler
 * on the main looper, so the listener runs on the main thread whatever thread the adapter reported
 * from.
 */
package ad.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.yahoo.ads.b0;
import com.yahoo.ads.u_2;

import java.util.Map;

/**
 * An interstitial ad: its adapter's events reach the app's listener on the main thread.
 */
public class InterstitialAd {
    public static final b0 logger = new b0(InterstitialAd.class.getSimpleName());
    /**
     * Every ad shares this handler, and each listener call runs asynchronously rather than inside
     * the adapter's call.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public final Listener listener;

    public InterstitialAd(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClicked(InterstitialAd ad);

        void onAdLeftApplication(InterstitialAd ad);

        void onError(InterstitialAd ad, u_2 error);

        /** Another event of the ad (its id, such as "onVideoComplete", from the source named). */
        default void onEvent(InterstitialAd ad, String source, String eventId, Map<String, Object> args) {
        }
    }

    public final class AdapterListener implements InterstitialAdapter.Listener {
        /**
         * Lets VideoCompleteRunnable reach the outer ad and its listener from the adapter listener
         * alone.
         */
        public final InterstitialAd ad = InterstitialAd.this;

        @Override
        public void onClicked() {
            handler.post(() -> listener.onClicked(InterstitialAd.this));
        }

        @Override
        public void onAdLeftApplication() {
            handler.post(() -> listener.onAdLeftApplication(InterstitialAd.this));
        }

        @Override
        public void onError(u_2 error) {
            handler.post(() -> listener.onError(InterstitialAd.this, error));
        }
    }
}
