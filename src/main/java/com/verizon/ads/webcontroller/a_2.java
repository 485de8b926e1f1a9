package com.verizon.ads.webcontroller;

import app.common.AdBannerActivity;
import app.feed.ui.EntriesFragment;
import feed.reader.app.ui.activities.youtube.YoutubeFullscreenActivity;

/**
 * The app's runnables that R8 put under this name. kind 9: a detail screen's banner loads again
 * once banners are no longer hidden; 13: the player closes after the interstitial shown on exit;
 * 15: the large/grid list opens the entry that waited for an interstitial.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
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
            case 15:
                EntriesFragment fragment = (EntriesFragment) target;
                fragment.openEntry(fragment.pendingEntryBundle);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
