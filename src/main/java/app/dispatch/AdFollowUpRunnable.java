package app.dispatch;

import app.common.AdBannerActivity;
import app.feed.ui.EntriesFragment;
import feed.reader.app.ui.activities.MyWebViewActivity;
import feed.reader.app.ui.activities.feed.EntryDetailActivity;
import feed.reader.app.ui.activities.feed.EntryDetailsActivity;
import feed.reader.app.ui.activities.youtube.YoutubeFullscreenActivity;

/**
 * The app's runnables, one for each kind. kind 9: a detail screen's banner loads again
 * once banners are no longer hidden; 10, 11: the in-app browser's and the entry screen's AppLovin
 * interstitial loads again after a failure; 12: the entry pager's banner loads again once banners
 * are no longer hidden; 13: the player closes after the interstitial shown on exit; 15: the
 * large/grid list opens the entry that waited for an interstitial.
 */
public final class AdFollowUpRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AdFollowUpRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((AdBannerActivity) target).loadBanner();
                return;
            case 13:
                ((YoutubeFullscreenActivity) target).finish();
                return;
            case 10:
                com.applovin.mediation.ads.MaxInterstitialAd ad = ((MyWebViewActivity) target).applovinInterstitial;
                if (ad != null) {
                    ad.loadAd();
                }
                return;
            case 11:
                ad = ((EntryDetailActivity) target).applovinInterstitial;
                if (ad != null) {
                    ad.loadAd();
                }
                return;
            case 12:
                ((EntryDetailsActivity) target).loadBannerAd();
                return;
            case 15:
                EntriesFragment fragment = (EntriesFragment) target;
                fragment.openEntry(fragment.pendingEntryBundle);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
