/*
 * Hosts the entry search screen: it applies the theme, shows the layout with a toolbar offering up
 * navigation, and places a SearchFragment in content_frame. For users without a subscription it
 * also starts one banner ad, whose network is picked by a remote config value. The ad view it
 * creates is kept in one of three fields so onPause, onResume and onDestroy can pause, resume and
 * release whichever one exists. Back navigation goes through ActivityHelper.onScreenExit after the
 * normal back handling.
 */
package feed.reader.app.ui.activities.feed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.simulizitamutz.app.R;

import app.common.BaseAppActivity;
import app.feed.ui.SearchFragment;

import ads.ActivityHelper;
import ads.AdBanners;
import ads.AppPrefs;

import ads.RemoteConfig;

public class EntrySearchActivity extends BaseAppActivity {

    public AdView adView;
    public MaxAdView maxAdView;
    public com.facebook.ads.AdView facebookAdView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        final Activity activity = this;
        // The theme is applied before super.onCreate and setContentView so it is already in place
        // when the layout is inflated.
        ActivityHelper.applyTheme(activity, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_search);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.show();
        }
        // The fragment is added only on first creation. After a recreation the FragmentManager
        // restores the existing SearchFragment, and adding another would stack a second copy in
        // content_frame.
        if (savedInstanceState == null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            final Fragment fragment = new SearchFragment();
            // Nothing goes on the back stack, so a back press leaves the activity instead of
            // removing the fragment and leaving an empty frame.
            transaction.disallowAddToBackStack();
            transaction.replace(R.id.content_frame, fragment, null);
            transaction.commit();
        }
        // Subscribers get no banner. Otherwise the remote value names the network; any value other
        // than "facebook", "applovin" or "admob" hits the default branch, and no ad view is
        // created.
        if (!AppPrefs.hasSubscription(activity)) {
            final String adSource = RemoteConfig.getInstance().getString("default_banner_ads_entry_search");
            switch (adSource) {
                case "facebook": {
                    String facebookAdId = RemoteConfig.getInstance().getString("facebook_banner_id_entry_search");
                    // A remote id that is empty or only whitespace falls back to the shared
                    // Facebook banner id. For example, "  " trims to "" and is replaced.
                    if (TextUtils.isEmpty(facebookAdId.trim())) {
                        facebookAdId = RemoteConfig.getFacebookBannerId();
                    }
                    // Tablets get the 90-pixel-high banner and other devices the 50-pixel one.
                    facebookAdView = new com.facebook.ads.AdView(activity, facebookAdId, ActivityHelper.isTablet(activity) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
                    AdBanners.loadFacebookBanner(activity, facebookAdView, true);
                    break;
                }
                case "applovin": {
                    String applovinAdId = RemoteConfig.getInstance().getString("applovin_banner_id_entry_search");
                    if (TextUtils.isEmpty(applovinAdId.trim())) {
                        applovinAdId = RemoteConfig.getApplovinBannerId();
                    }
                    maxAdView = new MaxAdView(applovinAdId, activity);
                    AdBanners.loadAdaptiveBanner(activity, maxAdView, true);
                    break;
                }
                case "admob": {
                    adView = new AdView(activity);
                    final String bannerAdId = RemoteConfig.getInstance().getString("admob_banner_id_entry_search");
                    // The AdMob id falls back the same way, empty or blank meaning the shared
                    // AdMob banner id, and the chosen id is passed straight to postBannerLayout.
                    AdBanners.postBannerLayout(activity, adView, TextUtils.isEmpty(bannerAdId.trim()) ? RemoteConfig.getAdmobBannerId() : bannerAdId, true);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Each ad view is released only if its branch in onCreate created it. The bottom banner
        // container is then emptied so no ad view stays attached when the activity goes away.
        if (adView != null) {
            adView.destroy();
        }
        if (maxAdView != null) {
            maxAdView.destroy();
            maxAdView = null;
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
            facebookAdView = null;
        }
        final RelativeLayout bottomContainer = findViewById(R.id.bannerLayoutBottom);
        if (bottomContainer != null) {
            bottomContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        ActivityHelper.onScreenExit(this);
    }

    @Override
    public final void onPause() {
        // Ads are paused before super.onPause, and the AppLovin view stops auto-refresh so it
        // makes no requests while the screen is hidden.
        if (adView != null) {
            adView.pause();
        }
        if (maxAdView != null) {
            maxAdView.stopAutoRefresh();
        }
        super.onPause();
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        // The search item is tinted only when the inflated menu contains it.
        final MenuItem item = menu.findItem(R.id.action_search_view);
        if (item != null) {
            final Activity activity = this;
            ActivityHelper.tintMenuItem(activity, item);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Mirrors onPause after super.onResume: AdMob resumes and AppLovin restarts auto-refresh,
        // but only for the view that exists.
        if (adView != null) {
            adView.resume();
        }
        if (maxAdView != null) {
            maxAdView.startAutoRefresh();
        }
    }
}
