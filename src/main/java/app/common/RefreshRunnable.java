/*
 * Runnable with two jobs for MyWebViewActivity, chosen by kind. Kind 0 reloads both banners unless
 * the activity is finishing or the temporary hide flag is set. Any other kind stops the
 * swipe-refresh spinner if the layout exists.
 */
package app.common;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.AppPrefs;

import feed.reader.app.ui.activities.MyWebViewActivity;

public final class RefreshRunnable implements Runnable {
    public final int kind;
    public final MyWebViewActivity activity;

    public RefreshRunnable(final MyWebViewActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // If the run arrives after the activity started finishing, or while banners are
                // temporarily hidden, no banner is loaded.
                if (!activity.isFinishing() && !AppPrefs.isTemporaryHideBanner(activity)) {
                    activity.loadTopBannerAds();
                    activity.loadBottomBannerAds();
                }
                break;

            default:
                SwipeRefreshLayout layout = activity.swipeRefresh;
                if (layout != null) {
                    layout.setRefreshing(false);
                }
                break;
        }
    }
}
