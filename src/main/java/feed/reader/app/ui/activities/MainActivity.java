/*
 * Hosts the main screen: the category tabs in content_frame, which the menu can swap for the video
 * tabs, under a toolbar whose menu also opens the search screens and the contact dialogs. A bottom
 * banner and an interstitial come from whichever network remote config names; the activity pauses
 * and resumes the banner and destroys the ads in onDestroy. The tabs ask shouldDeferNavigation
 * before opening an entry and call startDeferredNavigation to show the interstitial. A preference
 * listener lives from onCreate to onDestroy.
 */
package feed.reader.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.simulizitamutz.app.R;

import ads.ActivityHelper;
import ads.AdBanners;
import ads.AppPrefs;
import ads.RemoteConfig;
import app.common.BaseAppActivity;
import app.common.EmailDialogListener;
import app.common.PhoneDialogListener;
import app.common.MainInterstitialCallback;
import app.common.PrefChangeListener;
import app.feed.ui.EntryTabsFragment;
import app.ui.feed.FeedTabFragment;
import app.ui.video.VideoFragment;

/**
 * The main screen: the toolbar and the category tabs (EntryTabsFragment), or the video modules'
 * tabs (VideoFragment, from the menu).
 */
public class MainActivity extends BaseAppActivity implements FeedTabFragment.HostCallback {
    /**
     * One kept instance, so that onDestroy unregisters exactly the listener that onCreate
     * registered.
     */
    public final PrefChangeListener mainPrefListener = new PrefChangeListener(this, 0);
    // The AppLovin interstitial (its load failures are retried), the AdMob and the Facebook one.
    public MaxInterstitialAd interstitialManager;
    /**
     * Non-null alone counts as ready in isInterstitialReady; showInterstitial's callback clears it
     * once the ad shows or fails to show, so the same ad is not shown again.
     */
    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public int interstitialRetryAttempt;
    // The bottom banner of the network that remote config names.
    public AdView admobBanner;
    public MaxAdView maxBanner;
    public com.facebook.ads.AdView facebookBanner;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Ads load once AppLovin reports its init (applovin_sdk_initialized); if it was done
        // before this screen, they load here.
        boolean sdkReady = AppLovinSdk.getInstance(this).isInitialized();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A toolbar tap scrolls the shown list to its top (pref_toolbar_clicked).
        toolbar.setOnClickListener(v -> AppPrefs.setToolbarClickedToken(this));
        AppPrefs.registerPrefListener(this, mainPrefListener);
        // On recreation the fragment manager restores the tabs fragment itself; replacing it again
        // would throw away that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new EntryTabsFragment()).commit();
        }
        // Main-screen interstitials also need the remote config switch; the banner only needs the
        // ready SDK.
        if (sdkReady) {
            loadBannerAds();
            if (RemoteConfig.isShowInterstitialMainActivity()) {
                loadInterstitialAd();
            }
        }
    }

    @Override
    public void onPause() {
        // The AdMob banner is paused and the AppLovin banner stops refreshing while the screen is
        // hidden; onResume restarts both after super.onResume.
        if (admobBanner != null) {
            admobBanner.pause();
        }
        if (maxBanner != null) {
            maxBanner.stopAutoRefresh();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobBanner != null) {
            admobBanner.resume();
        }
        if (maxBanner != null) {
            maxBanner.startAutoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        AppPrefs.unregisterPrefListener(this, mainPrefListener);
        // The listener goes first, so a late preference change cannot reach a screen whose ads are
        // already destroyed.
        destroyBannerAds();
        if (interstitialManager != null) {
            interstitialManager.destroy();
        }
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_toggle_layout) {
            // Compact and grid take turns; the tabs rebuild on the entry_layout_type change.
            String layoutType = AppPrefs.getEntryLayoutType(this);
            // For example, "layout_type_large" or "layout_type_grid" gives compact false, so the
            // next type is compact; any other value, null included (equals is called on the
            // constant), gives grid. Large is never chosen here.
            boolean compact = !"layout_type_large".equals(layoutType) && !"layout_type_grid".equals(layoutType);
            AppPrefs.setEntryLayoutType(this, compact ? "layout_type_grid" : "layout_type_compact");
            return true;
        } else if (id == R.id.action_videos) {
            // On the back stack, so Back returns to the category tabs.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new VideoFragment()).addToBackStack(null).commit();
            return true;
        } else if (id == R.id.action_search || id == R.id.action_youtube_search) {
            // The search screens are named by class name: they join with issues 7 and 8.
            startActivity(new Intent().setClassName(this, id == R.id.action_search
                    ? "feed.reader.app.ui.activities.feed.EntrySearchActivity"
                    : "feed.reader.app.ui.activities.youtube.YoutubeSearchActivity"));
            return true;
        } else if (id == R.id.action_contact) {
            String[] emails = RemoteConfig.getAppContactEmail().split(",");
            new AlertDialog.Builder(this).setTitle(R.string.action_contact)
                    .setItems(emails, new EmailDialogListener(this, emails)).show();
            return true;
        } else if (id == R.id.action_contact_phone) {
            // Split the same way as the emails, one item per comma-separated number.
            String[] phones = RemoteConfig.getAppContactPhone().split(",");
            new AlertDialog.Builder(this).setTitle(R.string.action_contact_phone)
                    .setItems(phones, new PhoneDialogListener(this, phones)).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void refreshMenu() {
        invalidateOptionsMenu();
    }

    /**
     * The subtitle is cleared, because setToolbarTitle turns an empty string into null.
     */
    public void updateToolbar() {
        setToolbarTitle(getString(R.string.app_name), "");
    }

    public void setToolbarTitle(String title, String subtitle) {
        // The action bar is set in onCreate, so this guard matters only before then.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setSubtitle(TextUtils.isEmpty(subtitle) ? null : subtitle);
        }
    }

    /**
     * Only invalidates the menu, so onCreateOptionsMenu inflates it again; refresh below does the
     * same.
     */
    public void onFragmentStarted() {
        refreshMenu();
    }

    @Override
    public void refresh() {
        refreshMenu();
    }

    /** The bottom banner of the network named by "default_banner_ads_main_activity"; none for subscribers. */
    public void loadBannerAds() {
        // Destroying first means a repeated call leaves at most one banner, and subscribers end
        // with none even if a banner was shown earlier.
        destroyBannerAds();
        if (AppPrefs.hasSubscription(this)) {
            return;
        }
        // An empty or unknown value falls to default, and no banner is made.
        switch (FirebaseRemoteConfig.getInstance().getString("default_banner_ads_main_activity")) {
            case "admob":
                admobBanner = new AdView(this);
                AdBanners.postBannerLayout(this, admobBanner, RemoteConfig.getAdmobBannerId(), true);
                break;
            case "facebook":
                // Tablets get the 90-high Facebook size, other devices the 50-high one.
                facebookBanner = new com.facebook.ads.AdView(this, RemoteConfig.getFacebookBannerId(), ActivityHelper.isTablet(this) ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
                AdBanners.loadFacebookBanner(this, facebookBanner, true);
                break;
            case "applovin":
                maxBanner = new MaxAdView(RemoteConfig.getApplovinBannerId(), this);
                AdBanners.loadAdaptiveBanner(this, maxBanner, true);
                break;
            default:
                break;
        }
    }

    public void destroyBannerAds() {
        if (admobBanner != null) {
            admobBanner.destroy();
            admobBanner = null;
        }
        if (maxBanner != null) {
            maxBanner.destroy();
            maxBanner = null;
        }
        if (facebookBanner != null) {
            facebookBanner.destroy();
            facebookBanner = null;
        }
    }

    /** Loads the interstitial of the network named by remote config; its events go to the prefs. */
    public void loadInterstitialAd() {
        if (AppPrefs.hasSubscription(this)) {
            return;
        }
        // The Facebook and AppLovin objects are created once and then reloaded; AdMob loads a
        // fresh ad through the callback each time.
        switch (RemoteConfig.getDefaultInterstitialAdsMainActivity()) {
            case "admob":
                InterstitialAd.load(this, RemoteConfig.getAdmobInterstitialId(), new AdRequest.Builder().build(), new MainInterstitialCallback(this));
                break;
            case "facebook":
                if (facebookInterstitial == null) {
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(this, RemoteConfig.getFacebookInterstitialId());
                }
                AdBanners.loadFacebookInterstitial(this, facebookInterstitial);
                break;
            case "applovin":
                if (interstitialManager == null) {
                    interstitialManager = new MaxInterstitialAd(RemoteConfig.getApplovinInterstitialId(), this);
                }
                AdBanners.loadMaxInterstitial(this, interstitialManager);
                break;
            default:
                break;
        }
    }

    public boolean isInterstitialReady() {
        // AdMob readiness is judged only by the field; the other two networks are asked whether
        // their ad has loaded.
        return admobInterstitial != null || (interstitialManager != null && interstitialManager.isReady())
                || (facebookInterstitial != null && facebookInterstitial.isAdLoaded());
    }

    /**
     * Shows the ready interstitial; its close (on_interstitial_ad_closed) opens the entry that
     * waits. An AdMob ad that fails to show reports a close too, so the entry still opens. Unless
     * remote config shows it once, the next interstitial loads.
     */
    public void showInterstitial() {
        // Only one ad shows per call, checked in the order AdMob, AppLovin, Facebook; when none is
        // ready nothing shows, but the reload below still runs.
        if (admobInterstitial != null) {
            admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared as soon as the ad shows, so isInterstitialReady stops counting it
                    // while it is on screen.
                    admobInterstitial = null;
                    AdBanners.reportAdShown(MainActivity.this);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    AdBanners.reportAdDismissed(MainActivity.this);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    admobInterstitial = null;
                    AdBanners.reportAdClosed(MainActivity.this);
                }
            });
            admobInterstitial.show(this);
        } else if (interstitialManager != null && interstitialManager.isReady()) {
            interstitialManager.showAd();
        } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        }
        // The reload after each show depends on remote config's show-once switch.
        if (!RemoteConfig.isShowInterstitialOnceMainActivity()) {
            loadInterstitialAd();
        }
    }

    /** An entry click waits for the interstitial when one is ready. */
    public boolean shouldDeferNavigation() {
        // False whenever remote config turns main-screen interstitials off, even if an ad has
        // already loaded.
        return RemoteConfig.isShowInterstitialMainActivity() && isInterstitialReady();
    }

    /**
     * Only shows the ad; the entry itself opens on the close event.
     */
    public void startDeferredNavigation() {
        showInterstitial();
    }
}
