/*
 * Hosts the YouTube search screen: it applies the theme, sets up a toolbar with up navigation, and
 * places a YoutubeSearchFragment in content_frame on first creation. For users without a
 * subscription it starts one banner ad, choosing the network from Firebase Remote Config, and
 * keeps the created view in a field. onPause, onResume and onDestroy then manage that view. The
 * options menu always shows a terms item, which opens LegalDocsDialog, and passes the search item
 * to ActivityHelper.
 */
package feed.reader.app.ui.activities.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.simulizitamutz.app.R;

import app.common.BaseAppActivity;
import app.ui.feed.LegalDocsDialog;

import app.youtube.ui.YoutubeSearchFragment;

import ads.ActivityHelper;
import ads.AdBanners;
import ads.RemoteConfig;
import ads.AppPrefs;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class YoutubeSearchActivity extends BaseAppActivity {

    public AdView adView;
    public MaxAdView maxAdView;
    public com.facebook.ads.AdView facebookAdView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        final Activity activity = this;
        // The theme is applied before super.onCreate and setContentView so it is already in place
        // when the layout is inflated.
        ActivityHelper.applyTheme(activity, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_search);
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
        // The fragment is added only when there is no saved state, because the FragmentManager
        // restores it after recreation. It is kept off the back stack, so a back press leaves the
        // activity.
        if (savedInstanceState == null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            final Fragment fragment = new YoutubeSearchFragment();
            transaction.disallowAddToBackStack();
            transaction.add(R.id.content_frame, fragment, null);
            transaction.commit();
        }
        // Subscribers get no banner. Values other than "facebook", "applovin" and "admob" leave
        // all three ad fields null.
        if (!AppPrefs.hasSubscription(activity)) {
            final String adSource = FirebaseRemoteConfig.getInstance().getString("default_banner_ads_youtube_search");
            switch (adSource) {
                case "facebook": {
                    String facebookAdId = FirebaseRemoteConfig.getInstance().getString("facebook_banner_id_youtube_search");
                    // Only an empty Facebook id falls back to the shared one; an id of spaces is
                    // kept as is. The AppLovin branch trims first, so a blank AppLovin id does
                    // fall back.
                    if (TextUtils.isEmpty(facebookAdId)) {
                        facebookAdId = RemoteConfig.getFacebookBannerId();
                    }
                    // Tablets get the 90-pixel-high banner and other devices the 50-pixel one.
                    facebookAdView = new com.facebook.ads.AdView(activity, facebookAdId, ActivityHelper.isTablet(activity) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
                    AdBanners.loadFacebookBanner(activity, facebookAdView, true);
                    break;
                }
                case "applovin": {
                    String applovinAdId = FirebaseRemoteConfig.getInstance().getString("applovin_banner_id_youtube_search");
                    if (TextUtils.isEmpty(applovinAdId.trim())) {
                        applovinAdId = RemoteConfig.getApplovinBannerId();
                    }
                    maxAdView = new MaxAdView(applovinAdId, activity);
                    AdBanners.loadAdaptiveBanner(activity, maxAdView, true);
                    break;
                }
                case "admob": {
                    adView = new AdView(activity);
                    final String bannerAdId = FirebaseRemoteConfig.getInstance().getString("admob_banner_id_youtube_search");
                    // An empty AdMob id is replaced by the shared AdMob banner id before
                    // postBannerLayout receives it.
                    AdBanners.postBannerLayout(activity, adView, TextUtils.isEmpty(bannerAdId) ? RemoteConfig.getAdmobBannerId() : bannerAdId, true);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Each ad view is destroyed only if onCreate created it, and the bottom banner container
        // is emptied before super.onDestroy.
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

    /**
     * The terms item opens LegalDocsDialog with the "legalDocsFragment" tag and consumes the
     * click. Other items, including up navigation, go to the default handling.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.menu_youtube_terms) {
            LegalDocsDialog.newInstance(false).show(getSupportFragmentManager(), "legalDocsFragment");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // Ads are paused before super.onPause, and AppLovin auto-refresh stops while the screen is
        // hidden.
        if (adView != null) {
            adView.pause();
        }
        if (maxAdView != null) {
            maxAdView.stopAutoRefresh();
        }
        super.onPause();
    }

    /**
     * Both items are looked up by id and changed only if the menu contains them. The terms item is
     * forced visible each time the menu is prepared.
     */
    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        final MenuItem item = menu.findItem(R.id.action_search_view);
        if (item != null) {
            final Activity activity = this;
            ActivityHelper.configureSearchMenuItem(activity, item);
        }
        final MenuItem tosItem = menu.findItem(R.id.menu_youtube_terms);
        if (tosItem != null) {
            tosItem.setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        // Resumes the AdMob view and restarts AppLovin auto-refresh after super.onResume,
        // mirroring onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        if (maxAdView != null) {
            maxAdView.startAutoRefresh();
        }
    }
}
