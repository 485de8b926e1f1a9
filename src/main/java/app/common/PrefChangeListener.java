/*
 * Turns preference changes into UI actions on a single target, treating preference keys as
 * signals. Some keys are real settings, such as the theme or font size, while others, such as
 * "on_interstitial_ad_failed", act as events. For MainActivity, the interstitial load and fail
 * keys drive a retry counter with a growing delay. The two fragment targets ignore all keys unless
 * the fragment is attached and not being removed. Follow-up work is posted to the main looper.
 */
package app.common;

import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.TargetRunnable;
import app.dispatch.InterstitialRunnable;

import ads.RemoteConfig;

import app.feed.ui.CompactEntriesFragment;
import app.feed.ui.EntriesFragment;
import app.feed.ui.EntryDetailFragment;

import feed.reader.app.ui.activities.MainActivity;
import feed.reader.app.ui.activities.NoneActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * One listener for several targets. kind picks the target type: 0 MainActivity, 1 NoneActivity, 2
 * EntryDetailFragment, 3 EntriesFragment, anything else CompactEntriesFragment. A target of the
 * wrong type throws ClassCastException on the first non-null key.
 */
public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final Object target;

    public PrefChangeListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // Android passes a null key when the preferences are cleared, and nothing here handles
        // that case.
        if (key == null) {
            return;
        }

        switch (kind) {
            case 0 -> {
                MainActivity main = (MainActivity) target;
                switch (key) {
                    // Recreating the activity applies the new theme.
                    case "theme_app" ->
                            main.recreate();
                    case "menu_refresh" -> main.refreshMenu();
                    // Banners load only after the AppLovin SDK reports it is ready. The
                    // interstitial also loads if remote config enables it for the main screen.
                    case "applovin_sdk_initialized" -> {
                        main.loadBannerAds();

                        if (RemoteConfig.isShowInterstitialMainActivity()) {
                            main.loadInterstitialAd();
                        }
                    }

                    case "on_interstitial_ad_loaded" -> {
                        // Without an interstitialManager there is nothing to retry, so the counter
                        // is left unchanged.
                        if (main.interstitialManager == null) {
                            return;
                        }

                        // A successful load resets the counter, so the next failure starts again
                        // at a 2 second delay.
                        main.interstitialRetryAttempt = 0;
                    }

                    case "on_interstitial_ad_failed" -> {
                        if (main.interstitialManager == null) {
                            return;
                        }

                        // Retry with exponential backoff, capped at 2^6 seconds
                        main.interstitialRetryAttempt = main.interstitialRetryAttempt + 1;
                        // For example, attempt 1 gives 2000 ms, attempt 3 gives 8000 ms, and
                        // attempt 6 or higher gives 64000 ms. The counter keeps growing, but the
                        // exponent stops at 6.
                        long delayMs = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, main.interstitialRetryAttempt)));
                        new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRunnable(main, 22), delayMs);
                    }

                    default -> {
                    }
                }
            }

            case 1 -> {
                NoneActivity none = (NoneActivity) target;
                switch (key) {
                    case "is_check_vpn" -> {
                        if ("is_check_vpn".equals(key)) {
                            // Calls redirectIfBlocked on NoneActivity whenever this key changes.
                            none.redirectIfBlocked();
                        }
                    }

                    default -> {
                    }
                }
            }

            case 2 -> {
                EntryDetailFragment edf = (EntryDetailFragment) target;
                switch (key) {
                    case "global_refresh", "entry_detail_font_size", "on_interstitial_ad_opened" ->
                            edf.reloadEntry();
                    default -> {
                    }
                }
            }

            case 3 -> {
                EntriesFragment ef = (EntriesFragment) target;
                // Scrolling and follow-up work need a live fragment, so changes are dropped while
                // it is not added, is detached or is being removed.
                if (!ef.isAdded() || ef.isDetached() || ef.isRemoving()) {
                    return;
                }
                switch (key) {
                    case "pref_toolbar_clicked", "scroll_entry_list_to_top" ->
                            ef.scrollToPosition(0);
                    case "on_interstitial_ad_closed" -> {
                        BaseBundle bundle = ef.pendingEntryBundle;
                        // Follow-up runs only when a non-empty pending entry bundle exists. A zero
                        // delay still defers it to a later pass of the main loop instead of
                        // running it inside this callback.
                        if (bundle != null && !bundle.isEmpty()) {
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    new app.dispatch.AdFollowUpRunnable(ef, 15), TimeUnit.MILLISECONDS.toMillis(0));
                        }
                    }
                    default -> {
                    }
                }
            }

            default -> {
                // Same handling as kind 3, except the closed-ad follow-up posts TargetRunnable
                // with 28.
                CompactEntriesFragment af = (CompactEntriesFragment) target;
                if (!af.isAdded() || af.isDetached() || af.isRemoving()) {
                    return;
                }
                switch (key) {
                    case "pref_toolbar_clicked", "scroll_entry_list_to_top" ->
                            af.scrollToPosition(0);
                    case "on_interstitial_ad_closed" -> {
                        BaseBundle bundle = af.pendingEntryBundle;
                        if (bundle != null && !bundle.isEmpty()) {
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    new TargetRunnable(af, 28), TimeUnit.MILLISECONDS.toMillis(0));
                        }
                    }
                    default -> {
                    }
                }
            }
        }
    }
}
