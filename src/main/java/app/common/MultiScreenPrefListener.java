/*
 * Dispatches shared-preference changes to one of six screen types chosen by kind: 0
 * BaseAppActivity, 1 MyWebViewActivity, 2 EntryDetailActivity, 3 EntryDetailsActivity, 4
 * FeedTabFragment, and any other value VideoFragment. The target is cast to the type for its kind,
 * so a mismatched pair throws ClassCastException on the first callback. Each branch checks the key
 * against its own list before switching, and ad events signalled through preference keys mostly
 * post follow-up work to the main looper after a delay.
 */
package app.common;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.TargetRunnable;
import app.dispatch.InterstitialRunnable;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdSize;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import feed.reader.app.ui.activities.MyWebViewActivity;
import feed.reader.app.ui.activities.feed.EntryDetailActivity;
import feed.reader.app.ui.activities.feed.EntryDetailsActivity;

import app.ui.feed.FeedTabFragment;

import app.ui.video.VideoFragment;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import ads.AdBanners;
import ads.AppPrefs;
import ads.RemoteConfig;

public final class MultiScreenPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * BaseAppActivity creates its own instance with kind 0.
     */
    public final int kind;
    public final Object target;

    public MultiScreenPrefListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        switch (kind) {
            case 0:
                BaseAppActivity activity = (BaseAppActivity) target;
                if (Arrays.asList(
                        "is_check_vpn"
                ).contains(key)) {
                    switch (key) {
                        // Any change to is_check_vpn, whether on or off, reruns the VPN redirect
                        // check.
                        case "is_check_vpn":
                            activity.openNoneScreen();
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 1:
                MyWebViewActivity screen = (MyWebViewActivity) target;
                if (Arrays.asList(
                        "is_temporary_hide_banner",
                        "on_interstitial_ad_loaded",
                        "on_interstitial_ad_failed",
                        "on_interstitial_ad_opened",
                        "on_interstitial_ad_closed"
                ).contains(key)) {
                    switch (key) {
                        case "on_interstitial_ad_loaded":
                            // A successful load resets the backoff counter, but only when an
                            // AppLovin interstitial exists.
                            if (null != screen.applovinInterstitial) {
                                screen.interstitialRetryAttempt = 0;
                            }
                            break;
                        case "on_interstitial_ad_failed":
                            if (null != screen.applovinInterstitial) {
                                screen.interstitialRetryAttempt++;
                                // Capped backoff of 2^min(6, attempt) seconds. For example,
                                // attempt 3 waits 8 s, and attempt 9 still waits 64 s.
                                long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, screen.interstitialRetryAttempt)));
                                new Handler(Looper.getMainLooper()).postDelayed(new app.dispatch.AdFollowUpRunnable(screen, 10), retryDelay);
                            }
                            break;
                        case "on_interstitial_ad_opened":
                            if (null != screen.webView) {
                                // The WebView is blanked while the interstitial is open; the close
                                // case below either reloads the page directly or posts follow-up
                                // work.
                                screen.webView.loadUrl("about:blank");
                            }
                            break;
                        case "on_interstitial_ad_closed":
                            // If adShown is not set, the page loads at once; otherwise the work is
                            // deferred by 50 ms.
                            if (!screen.adShown) {
                                screen.loadPage(false);
                            } else {
                                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRunnable(
                                        screen,
                                        23
                                ), TimeUnit.MILLISECONDS.toMillis(50L));
                            }
                            break;
                        case "is_temporary_hide_banner":
                            // This mirrors the feeds banner logic but reads
                            // default_banner_ads_fullscreen_webview, fills the others* fields, and
                            // destroys both the top and bottom ads.
                            if (AppPrefs.isTemporaryHideBanner(screen)) {
                                if (!AppPrefs.hasSubscription(screen)) {
                                    String provider = FirebaseRemoteConfig.getInstance().getString("default_banner_ads_fullscreen_webview");
                                    switch (provider) {
                                        case "admob":
                                            screen.othersAdmobView = new com.google.android.gms.ads.AdView(screen);
                                            String bannerIdAdmob = RemoteConfig.getAdmobBannerIdFullscreen();
                                            AdBanners.loadBannerOthers(
                                                    screen,
                                                    screen.othersAdmobView,
                                                    bannerIdAdmob
                                            );
                                            break;
                                        case "facebook":
                                            String bannerIdFb = RemoteConfig.getFacebookBannerIdFullscreen();
                                            screen.othersFacebookView = new com.facebook.ads.AdView(screen, bannerIdFb, AdSize.BANNER_HEIGHT_50);
                                            AdBanners.loadFacebookBannerOthers(
                                                    screen,
                                                    screen.othersFacebookView
                                            );
                                            break;
                                        case "applovin":
                                            String bannerIdApplovin = RemoteConfig.getApplovinBannerIdFullscreen();
                                            screen.othersAppLovinView = new MaxAdView(bannerIdApplovin, screen);
                                            AdBanners.loadMaxBanner(
                                                    screen,
                                                    screen.othersAppLovinView
                                            );
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                screen.destroyTopAds();
                                screen.destroyBottomAds();
                            } else {
                                // Leaving the temporary hide destroys the others* ads at once, and
                                // RefreshRunnable is posted after one second.
                                screen.destroyOthersAds();
                                new Handler(Looper.getMainLooper()).postDelayed(new RefreshRunnable(screen, 0), TimeUnit.MILLISECONDS.toMillis(1000L));
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 2:
                EntryDetailActivity screen1 = (EntryDetailActivity) target;
                // This list has no opened event and no banner key, so those changes are ignored
                // for this screen.
                if (Arrays.asList(
                        "on_interstitial_ad_loaded",
                        "on_interstitial_ad_failed",
                        "on_interstitial_ad_closed"
                ).contains(key)) {
                    switch (key) {
                        case "on_interstitial_ad_loaded":
                            if (null != screen1.applovinInterstitial) {
                                screen1.interstitialRetryAttempt = 0;
                            }
                            break;
                        case "on_interstitial_ad_failed":
                            if (null != screen1.applovinInterstitial) {
                                screen1.interstitialRetryAttempt++;
                                long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, screen1.interstitialRetryAttempt)));
                                new Handler(Looper.getMainLooper()).postDelayed(new app.dispatch.AdFollowUpRunnable(screen1, 11), retryDelay);
                            }
                            break;
                        case "on_interstitial_ad_closed":
                            // The follow-up runs 50 ms after close, and only when adShown is set.
                            if (screen1.adShown) {
                                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRunnable(
                                        screen1,
                                        24
                                ), TimeUnit.MILLISECONDS.toMillis(50L));
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 3:
                EntryDetailsActivity screen2 = (EntryDetailsActivity) target;
                if (Arrays.asList(
                        "is_temporary_hide_banner",
                        "on_interstitial_ad_loaded",
                        "on_interstitial_ad_failed",
                        "on_interstitial_ad_closed"
                ).contains(key)) {
                    switch (key) {
                        case "on_interstitial_ad_loaded":
                            if (null != screen2.applovinInterstitial) {
                                screen2.interstitialRetryAttempt = 0;
                            }
                            break;
                        case "on_interstitial_ad_failed":
                            if (null != screen2.applovinInterstitial) {
                                screen2.interstitialRetryAttempt++;
                                long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, screen2.interstitialRetryAttempt)));
                                // On failure this screen posts an InterstitialRunnable, while the
                                // close case posts a TargetRunnable; both take the argument 25.
                                new Handler(Looper.getMainLooper()).postDelayed(new InterstitialRunnable(
                                        screen2,
                                        25
                                ), retryDelay);
                            }
                            break;
                        case "on_interstitial_ad_closed":
                            if (screen2.adShown) {
                                new Handler(Looper.getMainLooper()).postDelayed(new TargetRunnable(
                                        screen2,
                                        25
                                ), TimeUnit.MILLISECONDS.toMillis(50L));
                            }
                            break;
                        case "is_temporary_hide_banner":
                            // Hiding destroys the banners at once; unhiding waits one second
                            // before the follow-up runnable.
                            if (AppPrefs.isTemporaryHideBanner(screen2)) {
                                screen2.destroyBannerAds();
                            } else {
                                new Handler(Looper.getMainLooper()).postDelayed(new app.dispatch.AdFollowUpRunnable(screen2, 12), TimeUnit.MILLISECONDS.toMillis(1000L));
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 4:
                FeedTabFragment fragment = (FeedTabFragment) target;
                if (Arrays.asList(
                        "entry_layout_type"
                ).contains(key)) {
                    switch (key) {
                        case "entry_layout_type":
                            // requireArguments throws IllegalStateException when the fragment has
                            // no arguments bundle. Its result is not used, so the call only acts
                            // as that check before hostCallback.refresh().
                            fragment.requireArguments();
                            fragment.hostCallback.refresh();
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                VideoFragment screen3 = (VideoFragment) target;
                if (Arrays.asList(
                        "module_video_json_version"
                ).contains(key) && screen3.isAdded() && !screen3.isDetached() && !screen3.isRemoving()) {
                    switch (key) {
                        case "module_video_json_version":
                            screen3.loadVideos();
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }
}
