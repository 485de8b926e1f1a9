/*
 * Base activity for screens with a toolbar and an ad banner. onCreate inflates the subclass
 * layout, registers prefListener2 for preference changes, installs the toolbar as the action bar
 * with up navigation, and then calls loadBanner. loadBanner picks one ad network from remote
 * config and builds only that network's top banner, and it skips this for subscribers. The
 * lifecycle overrides pause and resume the AdMob views and stop and restart AppLovin auto refresh.
 * onDestroy tears down top and bottom banners before the listener is unregistered. The options
 * menu offers a font-size picker and a share action.
 */
package app.common;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.simulizitamutz.app.R;

import ads.ActivityHelper;
import ads.AdBanners;
import ads.AppPrefs;
import ads.RemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public abstract class AdBannerActivity extends BaseAppActivity {

    /**
     * One top and one bottom slot per ad network. loadBanner fills at most one top slot, so the
     * others stay null unless other code sets them, and every lifecycle method null-checks each
     * slot before using it.
     */
    public AdView admobTopBanner;
    public AdView admobBottomBanner;
    public com.facebook.ads.AdView facebookTopBanner;
    public com.facebook.ads.AdView facebookBottomBanner;
    public MaxAdView applovinTopBanner;
    public MaxAdView applovinBottomBanner;
    /**
     * Set only when the layout id is positive. It stays null when the layout has no toolbar and
     * the theme supplies no action bar.
     */
    public ActionBar actionBar;

    /**
     * Layout resource passed to setContentView. Zero or a negative value skips all setup in
     * onCreate, including listener registration and the banner.
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());

            // The same prefListener2 instance is passed to unregisterPrefListener in onDestroy, so
            // both calls refer to one object.
            AppPrefs.registerPrefListener(this, prefListener2);

            // The toolbar is optional. Without it, getSupportActionBar returns whatever bar the
            // theme provides, which may be null.
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }

            actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            }

            loadBanner();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Every subclass gets the entry-detail menu. The method is final, so the font-size and
        // share handling below always applies.
        getMenuInflater().inflate(R.menu.menu_entry_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        // AdMob banners are paused here and resumed in onResume. AppLovin banners instead have
        // their auto refresh stopped and restarted.
        if (admobTopBanner != null) {
            admobTopBanner.pause();
        }
        if (admobBottomBanner != null) {
            admobBottomBanner.pause();
        }

        if (applovinTopBanner != null) {
            applovinTopBanner.stopAutoRefresh();
        }
        if (applovinBottomBanner != null) {
            applovinBottomBanner.stopAutoRefresh();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Banners are destroyed before super.onDestroy, while findViewById can still reach their
        // containers.
        destroyTopBanners();
        destroyBottomBanners();
        super.onDestroy();
        AppPrefs.unregisterPrefListener(this, prefListener2);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (admobTopBanner != null) {
            admobTopBanner.resume();
        }
        if (admobBottomBanner != null) {
            admobBottomBanner.resume();
        }
        if (applovinTopBanner != null) {
            applovinTopBanner.startAutoRefresh();
        }
        if (applovinBottomBanner != null) {
            applovinBottomBanner.startAutoRefresh();
        }
    }

    /**
     * Subscribers get no banner. A network name that matches none of the three cases creates
     * nothing. Each unit id comes from a key ending in "_entry_detail" and falls back to the
     * RemoteConfig default when it is blank after trimming; for example, "  " trims to empty and
     * so uses the default.
     */
    public final void loadBanner() {
        if (!AppPrefs.hasSubscription(this)) {
            switch (FirebaseRemoteConfig.getInstance().getString("default_banner_ads_entry_detail")) {
                case "admob":
                    // The AdMob view is created without an id, and postBannerLayout receives the
                    // id separately. All three loaders are passed true.
                    admobTopBanner = new AdView(this);

                    String admobId = FirebaseRemoteConfig.getInstance().getString("admob_banner_id_entry_detail");
                    if (TextUtils.isEmpty(admobId.trim())) {
                        admobId = RemoteConfig.getAdmobBannerId();
                    }
                    AdBanners.postBannerLayout(this, admobTopBanner, admobId, true);
                    break;
                case "applovin":
                    String applovinId = FirebaseRemoteConfig.getInstance().getString("applovin_banner_id_entry_detail");
                    if (TextUtils.isEmpty(applovinId.trim())) {
                        applovinId = RemoteConfig.getApplovinBannerId();
                    }
                    // MaxAdView takes its unit id in the constructor, so the id must be resolved
                    // before the view is built.
                    applovinTopBanner = new MaxAdView(applovinId, this);
                    AdBanners.loadAdaptiveBanner(this, applovinTopBanner, true);
                    break;
                case "facebook":
                    String facebookId = FirebaseRemoteConfig.getInstance().getString("facebook_banner_id_entry_detail");
                    if (TextUtils.isEmpty(facebookId.trim())) {
                        facebookId = RemoteConfig.getFacebookBannerId();
                    }
                    // Tablets get the 90-high Facebook banner and other devices the 50-high one,
                    // as decided by ActivityHelper.isTablet.
                    AdSize maxSize = ActivityHelper.isTablet(this) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50;
                    facebookTopBanner = new com.facebook.ads.AdView(this, facebookId, maxSize);
                    AdBanners.loadFacebookBanner(this, facebookTopBanner, true);
                    break;
            }
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Each item is tinted only when the inflated menu contains it.
        MenuItem fontSizeMenu = menu.findItem(R.id.menu_font_size);
        if (fontSizeMenu != null) {
            ActivityHelper.tintMenuItem(this, fontSizeMenu);
        }

        MenuItem shareMenu = menu.findItem(R.id.menu_share);
        if (shareMenu != null) {
            ActivityHelper.tintMenuItem(this, shareMenu);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_font_size) {
            // The font size is stored as a string index into pref_font_size_titles, and "2" is the
            // default. For example, "2" parses to 2 and checks the third title.
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

            String selectedValue = sharedPref.getString("entry_detail_font_size", "2");
            int selectedInt = Integer.parseInt(selectedValue);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.pref_title_item_font_size);

            String[] choices = getResources().getStringArray(R.array.pref_font_size_titles);
            builder.setSingleChoiceItems(choices, selectedInt, new FontSizeClickListener(this, selectedInt));

            builder.show();

            // Returning true consumes the click so no other handler runs for the font-size item.
            return true;
        }
        if (item.getItemId() == R.id.menu_share) {
            // The share bar's "more" button: the screen's share dialog for the entry shown.
            android.view.View more = findViewById(R.id.social_more);
            // If the layout has no social_more view, the item is still consumed and nothing
            // happens.
            if (more != null) {
                more.performClick();
            }
            return true;
        }

        // Any other item, such as the up button, goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    public final FragmentPrefListener prefListener2 = new FragmentPrefListener(this, 0);

    @Override
    public final void setSupportActionBar(@Nullable Toolbar toolbar) {
        try {
            super.setSupportActionBar(toolbar);
        } catch (Exception ignored) {
        }
    }

    /**
     * Destroys each top banner that exists, nulls the Facebook and AppLovin references, and then
     * empties the bannerLayoutBottom container.
     */
    public final void destroyTopBanners() {
        if (admobTopBanner != null) {
            admobTopBanner.destroy();
        }

        if (facebookTopBanner != null) {
            facebookTopBanner.destroy();
            facebookTopBanner = null;
        }

        if (applovinTopBanner != null) {
            applovinTopBanner.destroy();
            applovinTopBanner = null;
        }

        RelativeLayout adContainer = findViewById(R.id.bannerLayoutBottom);
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    /**
     * Destroys each bottom banner that exists, nulls the Facebook and AppLovin references, and
     * then empties the bannerLayoutOthers container.
     */
    public final void destroyBottomBanners() {
        if (admobBottomBanner != null) {
            admobBottomBanner.destroy();
        }

        if (facebookBottomBanner != null) {
            facebookBottomBanner.destroy();
            facebookBottomBanner = null;
        }

        if (applovinBottomBanner != null) {
            applovinBottomBanner.destroy();
            applovinBottomBanner = null;
        }

        RelativeLayout adContainer = findViewById(R.id.bannerLayoutOthers);
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }
}
