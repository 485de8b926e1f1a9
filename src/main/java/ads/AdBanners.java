/*
 * Places ad views from three SDKs (Google Mobile Ads, AppLovin MAX, Facebook Audience Network)
 * into RelativeLayout slots found by resource id, then starts a load. Each banner loader empties
 * its slot, adds the caller's view, attaches a listener and calls load. isBottom picks the top or
 * bottom slot. The rectangle loaders use an outer container plus an inner holder, and the
 * container's visibility comes from Firebase Remote Config flags and load callbacks. The
 * interstitial loaders and the report methods write lifecycle events to AppPrefs, each tagged with
 * a fresh random UUID. The banner methods touch views, so they belong on the UI thread.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import ads.BannerLoadTask;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.simulizitamutz.app.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.EnumSet;
import java.util.UUID;
import java.util.WeakHashMap;


public final class AdBanners {
    /**
     * Shows an AdMob 300x250 medium rectangle inside the given view rather than the activity, so
     * view must contain both rectangle layouts. The outer container is what gets shown or hidden,
     * and the inner one holds the ad.
     */
    public static void loadRectangleBanner(Context context, View view, AdView adView, String adUnitId) {
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.bannerRectLayoutContainer);
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.bannerLayoutRectangle);
        // With the flag off, the container stays gone unless a load succeeds, because failures change
        // nothing.
        relativeLayout.setVisibility(FirebaseRemoteConfig.getInstance().getBoolean("show_rectangle_banner_placeholder") ? View.VISIBLE : View.GONE);
        // With the flag on, the container is already visible, so a failed load still leaves an
        // empty placeholder on screen.
        AdListener adListener = new AdListener() {
            @Override // com.google.android.gms.ads.AdListener
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override // com.google.android.gms.ads.AdListener
            public final void onAdLoaded() {
                relativeLayout.setVisibility(View.VISIBLE);
            }
        };
        // The AdView passed in must be fresh: AdMob lets the ad unit id and the size each be set
        // only once, and both must be set before loadAd.
        adView.setAdUnitId(adUnitId);
        // Emptying the holder first drops any earlier ad. If adView already sits in this holder,
        // this also detaches it, so addView does not fail on a view that has a parent.
        relativeLayout2.removeAllViews();
        relativeLayout2.addView(adView);
        adView.setAdListener(adListener);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a MAX banner into the top or bottom slot of the activity. The slot's visibility is
     * never changed here and the listener ignores every event, so what shows depends on the slot's
     * prior state.
     */
    public static void loadAdaptiveBanner(Activity activity, MaxAdView maxAdView, boolean isBottom) {
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(isBottom ? R.id.bannerLayoutBottom : R.id.bannerLayoutTop);
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdClicked(MaxAd maxAd) {
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdCollapsed(MaxAd maxAd) {
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdDisplayed(MaxAd maxAd) {
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdExpanded(MaxAd maxAd) {
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdHidden(MaxAd maxAd) {
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdLoaded(MaxAd maxAd) {
            }
        });
        // Default height is 50 dp on phones and 90 dp on tablets, converted to pixels. At density
        // 2.0 a phone gets 100 px.
        int dpToPx = AppLovinSdkUtils.dpToPx(activity, AppLovinSdkUtils.isTablet(activity) ? 90 : 50);
        // The flag is per position: bottom reads show_adaptive_banner_bottom and top reads
        // show_adaptive_banner_top. When it is on, the SDK's adaptive height for this activity
        // replaces the default and the adaptive_banner extra is set, both before the loadAd call
        // below.
        if (isBottom ? FirebaseRemoteConfig.getInstance().getBoolean("show_adaptive_banner_bottom") : FirebaseRemoteConfig.getInstance().getBoolean("show_adaptive_banner_top")) {
            dpToPx = AppLovinSdkUtils.dpToPx(activity, MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight());
            maxAdView.setExtraParameter("adaptive_banner", "true");
        }
        // Width -1 is MATCH_PARENT, so the banner fills the slot's width; the height is the pixel
        // value chosen above.
        maxAdView.setLayoutParams(new RelativeLayout.LayoutParams(-1, dpToPx));
        maxAdView.setGravity(Gravity.CENTER);
        TypedValue typedValue = new TypedValue();
        // The bottom banner takes its background from the theme's appBannerAdBackground colour.
        // The top banner gets 0, which is fully transparent.
        activity.getTheme().resolveAttribute(R.attr.appBannerAdBackground, typedValue, true);
        int i = isBottom ? typedValue.data : 0;
        maxAdView.setBackgroundColor(i);
        relativeLayout.removeAllViews();
        relativeLayout.addView(maxAdView);
        maxAdView.loadAd();
    }

    /**
     * Loads a MAX banner at a fixed 300x250 dp into the rectangle holder of the given view. No
     * remote flag is read, so the container keeps its earlier visibility until onAdLoaded or
     * onAdDisplayed shows it.
     */
    public static void loadMaxRectangleBanner(Context context, View view, MaxAdView maxAdView) {
        final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.bannerRectLayoutContainer);
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.bannerLayoutRectangle);
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdClicked(MaxAd maxAd) {
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdCollapsed(MaxAd maxAd) {
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdDisplayed(MaxAd maxAd) {
                relativeLayout.setVisibility(View.VISIBLE);
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdExpanded(MaxAd maxAd) {
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdHidden(MaxAd maxAd) {
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
            }

            @Override // com.applovin.mediation.MaxAdViewAdListener
            public final void onAdLoaded(MaxAd maxAd) {
                relativeLayout.setVisibility(View.VISIBLE);
            }
        });
        maxAdView.setId(View.generateViewId());
        // The 300x250 dp size becomes pixels by screen density; at density 3.0 the view is 900x750
        // px.
        int dpToPx = AppLovinSdkUtils.dpToPx(context, 300);
        int dpToPx2 = AppLovinSdkUtils.dpToPx(context, 250);
        maxAdView.setLayoutParams(new RelativeLayout.LayoutParams(dpToPx, dpToPx2));
        maxAdView.setBackgroundColor(0);
        relativeLayout2.removeAllViews();
        relativeLayout2.addView(maxAdView);
        maxAdView.loadAd();
    }

    /**
     * Facebook counterpart of loadRectangleBanner: the placeholder flag sets the container's
     * starting visibility, and a successful load makes it visible. No size is set here, so the ad
     * uses whatever size adView was constructed with.
     */
    public static void loadFacebookRectangleBanner(Context context, View view, com.facebook.ads.AdView adView) {
        final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.bannerRectLayoutContainer);
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.bannerLayoutRectangle);
        relativeLayout.setVisibility(FirebaseRemoteConfig.getInstance().getBoolean("show_rectangle_banner_placeholder") ? View.VISIBLE : View.GONE);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override // com.facebook.ads.AdListener
            public final void onAdClicked(Ad ad) {
            }

            @Override // com.facebook.ads.AdListener
            public final void onAdLoaded(Ad ad) {
                relativeLayout.setVisibility(View.VISIBLE);
            }

            @Override // com.facebook.ads.AdListener
            public final void onError(Ad ad, AdError adError) {
            }

            @Override // com.facebook.ads.AdListener
            public final void onLoggingImpression(Ad ad) {
            }
        };
        relativeLayout2.removeAllViews();
        relativeLayout2.addView(adView);
        // This SDK takes the listener through a load config built from the same view, and the
        // built config goes straight to loadAd.
        com.facebook.ads.AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilderBuildLoadAdConfig = adView.buildLoadAdConfig();
        adViewLoadConfigBuilderBuildLoadAdConfig.withAdListener(adListener);
        adView.loadAd(adViewLoadConfigBuilderBuildLoadAdConfig.build());
    }

    /**
     * Picks the top or bottom slot and posts a BannerLoadTask to its queue, so the work runs later
     * on the UI thread instead of during this call. The task receives the slot along with the
     * caller's arguments.
     */
    public static void postBannerLayout(Activity activity, AdView adView, String adUnitId, boolean isBottom) {
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(isBottom ? R.id.bannerLayoutBottom : R.id.bannerLayoutTop);
        relativeLayout.post(new BannerLoadTask(activity, adView, relativeLayout, adUnitId, isBottom));
    }

    /**
     * Shows an AdMob standard banner in the others slot. The slot is made visible before the load
     * and stays visible whatever the result, because AdMobBannerListener does nothing on success
     * or failure.
     */
    public static void loadBannerOthers(Activity activity, AdView adView, String adUnitId) {
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.bannerLayoutOthers);
        relativeLayout.setVisibility(View.VISIBLE);
        AdListener adMobBannerListener = new AdMobBannerListener();
        adView.setAdUnitId(adUnitId);
        relativeLayout.removeAllViews();
        relativeLayout.addView(adView);
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequestBuild = new AdRequest.Builder().build();
        adView.setAdListener(adMobBannerListener);
        adView.loadAd(adRequestBuild);
    }

    /**
     * MAX version of loadBannerOthers: the others slot is shown at once, and the banner fills its
     * width at 50 dp (phone) or 90 dp (tablet) on a transparent background. EmptyMaxBannerListener
     * ignores every result.
     */
    public static void loadMaxBanner(Activity activity, MaxAdView maxAdView) {
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.bannerLayoutOthers);
        relativeLayout.setVisibility(View.VISIBLE);
        maxAdView.setListener(new EmptyMaxBannerListener());
        int dpToPx = AppLovinSdkUtils.dpToPx(activity, AppLovinSdkUtils.isTablet(activity) ? 90 : 50);
        maxAdView.setLayoutParams(new RelativeLayout.LayoutParams(-1, dpToPx));
        maxAdView.setBackgroundColor(0);
        relativeLayout.removeAllViews();
        relativeLayout.addView(maxAdView);
        maxAdView.loadAd();
    }

    /**
     * Attaches a listener that records interstitial events to AppPrefs, then starts a load;
     * showing the ad is left to the caller. Displayed maps to opened, hidden to closed, load
     * failure to failed and load success to loaded. Clicks and display failures are not recorded.
     */
    public static void loadMaxInterstitial(Activity activity, MaxInterstitialAd maxInterstitialAd) {
        maxInterstitialAd.setListener(new MaxAdListener() {
            @Override // com.applovin.mediation.MaxAdListener
            public final void onAdClicked(MaxAd maxAd) {
            }

            @Override // com.applovin.mediation.MaxAdListener
            public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }

            @Override // com.applovin.mediation.MaxAdListener
            public final void onAdDisplayed(MaxAd maxAd) {
                // Each event gets its own random UUID, created when the callback fires.
                String eventId = UUID.randomUUID().toString();
                AppPrefs.setInterstitialAdOpened(activity, eventId);
            }

            @Override // com.applovin.mediation.MaxAdListener
            public final void onAdHidden(MaxAd maxAd) {
                String eventId = UUID.randomUUID().toString();
                AppPrefs.setInterstitialAdClosed(activity, eventId);
            }

            @Override // com.applovin.mediation.MaxAdListener
            public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
                String eventId = UUID.randomUUID().toString();
                AppPrefs.setInterstitialAdFailed(activity, eventId);
            }

            @Override // com.applovin.mediation.MaxAdListener
            public final void onAdLoaded(MaxAd maxAd) {
                String eventId = UUID.randomUUID().toString();
                AppPrefs.setInterstitialAdLoaded(activity, eventId);
            }
        });
        maxInterstitialAd.loadAd();
    }

    /**
     * Loads a Facebook banner into the top or bottom slot. The listener ignores every callback and
     * the slot's visibility is left alone.
     */
    public static void loadFacebookBanner(Activity activity, com.facebook.ads.AdView adView, boolean isBottom) {
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(isBottom ? R.id.bannerLayoutBottom : R.id.bannerLayoutTop);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
            @Override // com.facebook.ads.AdListener
            public final void onAdClicked(Ad ad) {
            }

            @Override // com.facebook.ads.AdListener
            public final void onAdLoaded(Ad ad) {
            }

            @Override // com.facebook.ads.AdListener
            public final void onError(Ad ad, AdError adError) {
            }

            @Override // com.facebook.ads.AdListener
            public final void onLoggingImpression(Ad ad) {
            }
        };
        relativeLayout.removeAllViews();
        relativeLayout.addView(adView);
        com.facebook.ads.AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilderBuildLoadAdConfig = adView.buildLoadAdConfig();
        adViewLoadConfigBuilderBuildLoadAdConfig.withAdListener(adListener);
        adView.loadAd(adViewLoadConfigBuilderBuildLoadAdConfig.build());
    }

    /**
     * Shows the others slot up front and loads a Facebook banner with EmptyFacebookAdListener, so
     * the slot stays visible even if no ad arrives.
     */
    public static void loadFacebookBannerOthers(Activity activity, com.facebook.ads.AdView adView) {
        RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.bannerLayoutOthers);
        relativeLayout.setVisibility(View.VISIBLE);
        com.facebook.ads.AdListener facebookAdListener = new EmptyFacebookAdListener();
        relativeLayout.removeAllViews();
        relativeLayout.addView(adView);
        com.facebook.ads.AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilderBuildLoadAdConfig = adView.buildLoadAdConfig();
        adViewLoadConfigBuilderBuildLoadAdConfig.withAdListener(facebookAdListener);
        adView.loadAd(adViewLoadConfigBuilderBuildLoadAdConfig.build());
    }

    /**
     * Loads a Facebook interstitial and logs four events to AppPrefs: loaded, error as failed,
     * displayed as opened and dismissed as closed. Clicks and impressions are ignored.
     */
    public static void loadFacebookInterstitial(Context context, InterstitialAd interstitialAd) {
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override // com.facebook.ads.AdListener
            public final void onAdClicked(Ad ad) {
            }

            @Override // com.facebook.ads.AdListener
            public final void onAdLoaded(Ad ad) {
                String eventId = UUID.randomUUID().toString();
                AppPrefs.setInterstitialAdLoaded(context, eventId);
            }

            @Override // com.facebook.ads.AdListener
            public final void onError(Ad ad, AdError adError) {
                String eventId = UUID.randomUUID().toString();
                AppPrefs.setInterstitialAdFailed(context, eventId);
            }

            @Override // com.facebook.ads.InterstitialAdListener
            public final void onInterstitialDismissed(Ad ad) {
                String eventId = UUID.randomUUID().toString();
                AppPrefs.setInterstitialAdClosed(context, eventId);
            }

            @Override // com.facebook.ads.InterstitialAdListener
            public final void onInterstitialDisplayed(Ad ad) {
                String eventId = UUID.randomUUID().toString();
                AppPrefs.setInterstitialAdOpened(context, eventId);
            }

            @Override // com.facebook.ads.AdListener
            public final void onLoggingImpression(Ad ad) {
            }
        };
        // An ad that is already loaded is kept: the method returns before any new load, and the
        // listener built above is not attached on this path.
        if (interstitialAd.isAdLoaded()) {
            return;
        }
        InterstitialAd.InterstitialAdLoadConfigBuilder interstitialAdLoadConfigBuilderBuildLoadAdConfig = interstitialAd.buildLoadAdConfig();
        interstitialAdLoadConfigBuilderBuildLoadAdConfig.withAdListener(interstitialAdListener);
        // CacheFlag.VIDEO asks the SDK to fetch video assets during the load, so a video ad can
        // play when it is shown.
        interstitialAdLoadConfigBuilderBuildLoadAdConfig.withCacheFlags(EnumSet.of(CacheFlag.VIDEO));
        interstitialAd.loadAd(interstitialAdLoadConfigBuilderBuildLoadAdConfig.build());
    }

    /**
     * Records a closed event, making the same AppPrefs write as reportAdClosed.
     */
    public static void reportAdDismissed(Context context) {
        String eventId = UUID.randomUUID().toString();
        AppPrefs.setInterstitialAdClosed(context, eventId);
    }

    /**
     * Records a failed event with a fresh UUID, as the loaders' failure callbacks do.
     */
    public static void reportAdFailed(Context context) {
        String eventId = UUID.randomUUID().toString();
        AppPrefs.setInterstitialAdFailed(context, eventId);
    }

    /**
     * Same AppPrefs write as reportAdDismissed.
     */
    public static void reportAdClosed(Context context) {
        String eventId = UUID.randomUUID().toString();
        AppPrefs.setInterstitialAdClosed(context, eventId);
    }

    /**
     * Records a loaded event, the same write the loaders make in onAdLoaded.
     */
    public static void reportAdLoaded(Context context) {
        String eventId = UUID.randomUUID().toString();
        AppPrefs.setInterstitialAdLoaded(context, eventId);
    }

    /**
     * Records an opened event, as the loaders do when an interstitial is displayed.
     */
    public static void reportAdShown(Context context) {
        String eventId = UUID.randomUUID().toString();
        AppPrefs.setInterstitialAdOpened(context, eventId);
    }
}
