package app.dispatch;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import ads.ActivityHelper;
import feed.reader.app.ui.activities.MainActivity;
import feed.reader.app.ui.activities.feed.EntryDetailsActivity;

/**
 * The app's runnables, one for each kind. kind 22: the main screen's interstitial load,
 * retried after a failure; 23, 24: the in-app browser and the entry screen close once the
 * interstitial shown on leaving them is closed; 25: the entry pager's AppLovin interstitial loads
 * again after a failure.
 */
public final class InterstitialRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public InterstitialRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22:
                ((MainActivity) target).loadInterstitialAd();
                return;
            case 23:
            case 24:
                ((Activity) target).finish();
                ActivityHelper.onScreenExit((Activity) target);
                return;
            case 25:
                MaxInterstitialAd ad = ((EntryDetailsActivity) target).applovinInterstitial;
                if (ad != null) {
                    ad.loadAd();
                }
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
