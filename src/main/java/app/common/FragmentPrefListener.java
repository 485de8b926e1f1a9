/*
 * Routes shared-preference changes to one screen's ad, player or list handling. Each instance
 * holds one target and one kind, fixed at construction. onSharedPreferenceChanged first checks the
 * key against the list for its kind, then switches on it, so any key outside that list does
 * nothing. Interstitial events arrive as preference keys, and most follow-up work is posted to the
 * main looper with a delay rather than run inside the callback.
 */
package app.common;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import app.dispatch.TargetRunnable;
import app.dispatch.InterstitialRunnable;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import feed.reader.app.ui.activities.youtube.YoutubeFullscreenActivity;

import app.feed.ui.EntryTabsFragment;

import app.ui.list.ListRunnable;
import app.youtube.ui.ModuleVideosFragment;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import ads.AdBanners;
import ads.AppPrefs;
import ads.RemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import player.YoutubePlayer;
import playerimpl.PlayerException;
import playerimpl.YoutubePlayerImpl;

/**
 * Preference listener shared by several screens. kind picks the target type: 0 AdBannerActivity, 1
 * YoutubeFullscreenActivity, 2 EntryTabsFragment, any other value ModuleVideosFragment. target must
 * match kind or the cast throws.
 */
public final class FragmentPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final Object target;


    public FragmentPrefListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        switch (kind) {
            case 0:
                AdBannerActivity activity1 = (AdBannerActivity) target;
                // Only is_temporary_hide_banner is handled for this screen.
                if (Arrays.asList(
                        "is_temporary_hide_banner"
                ).contains(key)) {
                    switch (key) {
                        case "is_temporary_hide_banner":
                            // True means a temporary hide: the screen switches from top banners to
                            // a single bottom banner.
                            if (AppPrefs.isTemporaryHideBanner(activity1)) {
                                // Subscribers get no new bottom banner, but their top banners are
                                // still destroyed below.
                                if (!AppPrefs.hasSubscription(activity1)) {
                                    String provider = FirebaseRemoteConfig.getInstance().getString("default_banner_ads_fullscreen_feeds");
                                    // The provider name comes from Firebase Remote Config. An
                                    // unknown or empty value matches default and loads nothing.
                                    // Each case assigns the new view to an activity field before
                                    // loading it.
                                    switch (provider) {
                                        case "admob":
                                            activity1.admobBottomBanner = new com.google.android.gms.ads.AdView(activity1);
                                            String bannerIdAdmob = RemoteConfig.getAdmobBannerIdFullscreen();
                                            AdBanners.loadBannerOthers(
                                                    activity1,
                                                    activity1.admobBottomBanner,
                                                    bannerIdAdmob
                                            );
                                            break;
                                        case "facebook":
                                            // Audience Network and AppLovin views take the unit id
                                            // in their constructor, whereas the AdMob view gets it
                                            // through loadBannerOthers.
                                            String bannerIdFb = RemoteConfig.getFacebookBannerIdFullscreen();
                                            activity1.facebookBottomBanner = new AdView(activity1, bannerIdFb, AdSize.BANNER_HEIGHT_50);
                                            AdBanners.loadFacebookBannerOthers(
                                                    activity1,
                                                    activity1.facebookBottomBanner
                                            );
                                            break;
                                        case "applovin":
                                            String bannerIdApplovin = RemoteConfig.getApplovinBannerIdFullscreen();
                                            activity1.applovinBottomBanner = new MaxAdView(bannerIdApplovin, activity1);
                                            AdBanners.loadMaxBanner(
                                                    activity1,
                                                    activity1.applovinBottomBanner
                                            );
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                activity1.destroyTopBanners();
                            } else {
                                // Turning the hide off removes the bottom banners at once and
                                // posts the follow-up to the main thread after 1000 ms.
                                activity1.destroyBottomBanners();
                                new Handler(Looper.getMainLooper()).postDelayed(new app.dispatch.AdFollowUpRunnable(activity1, 9), TimeUnit.MILLISECONDS.toMillis(1000L));
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 1:
                YoutubeFullscreenActivity activity = (YoutubeFullscreenActivity) target;
                if (Arrays.asList(
                        "on_interstitial_ad_loaded",
                        "on_interstitial_ad_failed",
                        "on_interstitial_ad_opened",
                        "on_interstitial_ad_closed"
                ).contains(key)) {
                    switch (key) {
                        case "on_interstitial_ad_loaded":
                            // A successful load resets the retry counter, but only when an
                            // AppLovin interstitial object exists.
                            if (null != activity.applovinInterstitial) {
                                activity.interstitialRetryAttempt = 0;
                            }
                            break;
                        case "on_interstitial_ad_failed":
                            if (null != activity.applovinInterstitial) {
                                activity.interstitialRetryAttempt++;
                                // Capped exponential backoff. For example, attempt 1 waits 2 s, 4 waits 16 s,
                                // and 6 or more wait 64 s.
                                long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, activity.interstitialRetryAttempt)));
                                // Each failure with an AppLovin interstitial present schedules
                                // exactly one further posted run after the backoff delay.
                                new Handler(Looper.getMainLooper()).postDelayed(new TargetRunnable(activity, 26), retryDelay);
                            }
                            break;
                        case "on_interstitial_ad_opened":
                            // Acts only when a player exists. A RemoteException from these player
                            // calls is rethrown wrapped in PlayerException, so it escapes this listener.
                            YoutubePlayer player = activity.player;
                            if (null != player) {
                                YoutubePlayerImpl playerImpl = (YoutubePlayerImpl) player;
                                boolean playing;
                                try {
                                    playing = playerImpl.service.isPlaying();
                                } catch (RemoteException e) {
                                    throw new PlayerException(e);
                                }
                                // Pause and release happen only while the player is playing; a
                                // paused player is left untouched.
                                if (playing) {
                                    YoutubePlayerImpl currentPlayer = (YoutubePlayerImpl) activity.player;
                                    try {
                                        currentPlayer.service.pause();
                                    } catch (RemoteException e) {
                                        throw new PlayerException(e);
                                    }
                                    ((YoutubePlayerImpl) activity.player).release();
                                }
                            }
                            break;
                        case "on_interstitial_ad_closed":
                            // On close, the follow-up runs 50 ms later and only if adShown is set.
                            if (activity.adShown) {
                                new Handler(Looper.getMainLooper()).postDelayed(new app.dispatch.AdFollowUpRunnable(
                                        activity,
                                        13
                                ), TimeUnit.MILLISECONDS.toMillis(50L));
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 2:
                EntryTabsFragment fragment = (EntryTabsFragment) target;
                // Either key reloads the fragment and asks its activity to rebuild the options
                // menu. requireActivity throws if the fragment is not attached at that moment.
                if (Arrays.asList(
                        "global_refresh", "entry_layout_type"
                ).contains(key)) {
                    switch (key) {
                        case "global_refresh":
                        case "entry_layout_type":
                            fragment.reload();
                            fragment.requireActivity().invalidateOptionsMenu();
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                ModuleVideosFragment fragment1 = (ModuleVideosFragment) target;
                // Keys are ignored unless the fragment is added and not being removed, so nothing
                // runs during teardown.
                if (Arrays.asList(
                        "pref_toolbar_clicked",
                        "on_interstitial_ad_closed"
                ).contains(key) && fragment1.isAdded() && !fragment1.isRemoving()) {
                    switch (key) {
                        case "pref_toolbar_clicked":
                            // The recyclerView may not exist yet; when it is null, the scroll to
                            // the top is skipped.
                            if (fragment1.recyclerView != null) {
                                fragment1.recyclerView.scrollToPosition(0);
                            }
                            break;
                        case "on_interstitial_ad_closed":
                            // videoBundle takes precedence over pendingItem. A zero delay still
                            // posts, so the work runs after this callback returns.
                            if (fragment1.videoBundle != null && !fragment1.videoBundle.isEmpty()) {
                                new Handler(Looper.getMainLooper()).postDelayed(new ListRunnable(fragment1, 1), TimeUnit.MILLISECONDS.toMillis(0L));
                            } else if (fragment1.pendingItem != null) {
                                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRunnable(
                                        fragment1,
                                        29
                                ), TimeUnit.MILLISECONDS.toMillis(0L));
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }
}
