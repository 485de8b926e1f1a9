/*
 * Shows one web page in a WebView inside a swipe-to-refresh screen with a collapsing app bar, plus
 * banner and interstitial ads picked through Firebase Remote Config unless AppPrefs reports a
 * subscription. onCreate reads the start URL and an optional JSON ConfigPayload from a bundle,
 * sets up the WebView and installs one of two static clients. Those clients call the static
 * helpers at the end: shouldInterceptUrl filters requests, updatePageTitle writes the current
 * title and URL into extras, and handleExternalUrl hands some links to other apps. Share,
 * open-in-browser, reload and saved state all read that extras bundle.
 */
package feed.reader.app.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callbacks.ActivityCallback;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.simulizitamutz.app.R;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.common.BaseAppActivity;
import app.common.BookmarkMenuListener;
import app.common.DownloadStartListener;
import app.common.MultiScreenPrefListener;
import app.common.OpenLinkMenuListener;
import app.common.RefreshRunnable;
import app.common.ReportMenuListener;
import app.common.WebViewAdCallback;

import app.ui.feed.ReportDialogFragment;

import ads.ActivityHelper;
import ads.AppPrefs;
import ads.AdBanners;
import ads.RemoteConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ad.config.model.ConfigPayload;
import app.network.model.ItemsResponse;

import webview.FullscreenChromeClient;

/**
 * Implements OnRefreshListener so a swipe on swipeRefresh reloads the current page through
 * onRefresh.
 */
public class MyWebViewActivity extends BaseAppActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set to true each time back or up shows an interstitial instead of leaving the screen.
     */
    public boolean adShown = false;

    public SwipeRefreshLayout swipeRefresh;
    public NestedScrollView scrollView;
    public WebView webView;
    public FullscreenChromeClient chromeClient;
    public ProgressBar progressBar;
    public ActionBar actionBar;
    public int errorCount, loadCount, interstitialRetryAttempt, scrollDepth;
    /**
     * True when the launcher set is_go_home: onCreate then loads no interstitial, and back
     * restarts the app through restartApp instead of navigating.
     */
    public boolean goHome;
    /**
     * Cleared to null in the show callback, so an ad object that has been shown is not shown again
     * from this field.
     */
    public InterstitialAd admobInterstitial;
    public MaxInterstitialAd applovinInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public AdView topAdmobView, bottomAdmobView, othersAdmobView;
    public AppBarLayout appBarLayout;
    public com.facebook.ads.AdView topFacebookView, bottomFacebookView, othersFacebookView;
    public MaxAdView topAppLovinView, bottomAppLovinView, othersAppLovinView;
    /**
     * Holds b_url, title, thumb_url and optionally post_id and x_stream_data. It is never null
     * after onCreate, and updatePageTitle rewrites title and b_url on each navigation.
     */
    public Bundle extras;
    /**
     * Parsed from the x_stream_data JSON. Its xData allow and block lists drive
     * shouldInterceptUrl. It stays null when the JSON is absent or fails to parse.
     */
    public ConfigPayload streamData;
    public static final int DEFAULT_STATE = 0;

    // Listener
    public final MultiScreenPrefListener lifecycleListener = new MultiScreenPrefListener(this, 1);

    // Download Listener
    public final DownloadStartListener downloadListener = new DownloadStartListener(this);

    /**
     * Runs in order: theme, layout, views, WebView settings and clients, first load, then ads. The
     * client is installed before loadPage, so the first request already passes through its
     * filters.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle savedInstanceState) {

        // Applied before super.onCreate and setContentView so the inflated layout uses the chosen
        // theme.
        ActivityHelper.applyTheme(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_webview);
        // Paired with unregisterPrefListener in onDestroy.
        AppPrefs.registerPrefListener(this, lifecycleListener);

        if (ActivityHelper.isTablet(this)) {
            // Only tablets get full sensor rotation; phones keep the default orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }

        this.appBarLayout = findViewById(R.id.appbar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The toolbar is optional. Without it getSupportActionBar can return null, which the
            // actionBar checks here and in updatePageTitle allow for.
            setSupportActionBar(toolbar);
        }

        this.actionBar = getSupportActionBar();

        if (this.actionBar != null) {
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.show();
        }

        // On first launch, extras and goHome come from the intent. After recreation they come from
        // the keys written in onSaveInstanceState. extras stays null here when the intent carries
        // no bundle; an empty one is set below.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                // Only the nested bundle under i_bundle and the is_go_home flag are read from the
                // intent.
                this.extras = intent.getBundleExtra("i_bundle");
                this.goHome = intent.getBooleanExtra("is_go_home", false);
            }
        } else {
            // Restores extras as last saved, including the title and b_url written by
            // updatePageTitle, so a recreated screen loads the last visited page rather than the
            // first one.
            this.extras = savedInstanceState.getBundle("key_bundle");
            this.goHome = savedInstanceState.getBoolean("is_go_home", false);
        }

        if (this.extras != null) { // there can be zero bundle
            String streamDataStr = this.extras.getString("x_stream_data");
            try {
                // Gson returns null for a null string, and a malformed payload is caught here. In
                // both cases streamData stays null and no allow or block list applies.
                this.streamData = new Gson().fromJson(streamDataStr, ConfigPayload.class);
            } catch (Exception ignored) {

            }
        }
        // With no bundle, the page is about:blank and share, browser and title updates use this one.
        if (this.extras == null) {
            this.extras = new Bundle();
        }

        View contentNonVideo = findViewById(R.id.nonVideoFullscreenLayout);
        ViewGroup contentVideo = findViewById(R.id.videoFullscreenLayout);

        this.swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        this.scrollView = findViewById(R.id.nestedScrollView);

        this.webView = findViewById(R.id.myWebView);
        this.progressBar = findViewById(R.id.progress_bar);

        // The result for true colors the spinner; the result for false colors its background.
        this.swipeRefresh.setColorSchemeResources(ActivityHelper.getRefreshColorRes(this, true));
        this.swipeRefresh.setProgressBackgroundColorSchemeResource(ActivityHelper.getRefreshColorRes(this, false));
        this.swipeRefresh.setOnRefreshListener(this);

        // Cookies are accepted, including third-party cookies for this WebView.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);

        // Enable JavaScript, DOM storage and zoom; media playback needs a user gesture
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(true);

        // Any progress below 100 shows the bar. At 100 the bar is hidden and RefreshRunnable with
        // code 1 is posted on swipeRefresh after 250 ms.
        this.chromeClient = new FullscreenChromeClient(contentNonVideo, contentVideo) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        if (swipeRefresh != null) {
                            swipeRefresh.postOnAnimationDelayed(
                                    new RefreshRunnable(MyWebViewActivity.this, 1), 250);
                        }
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        this.chromeClient.hideListener = new ActivityCallback(this, 27);

        this.webView.setWebChromeClient(this.chromeClient);

        // Set a custom WebViewClient to handle page navigation without opening new activities
        if (ActivityHelper.isModernWebView()) {
            // Both clients use the same static helpers and differ only in which
            // shouldOverrideUrlLoading signature they override; isModernWebView picks one.
            this.webView.setWebViewClient(new ModernWebViewClient(this));
        } else {
            this.webView.setWebViewClient(new LegacyWebViewClient(this));
        }

        // Load the Initial URL
        loadPage(false);
        // Banners load after the first page request starts. Each method does nothing for
        // subscribers, or when the Remote Config value matches none of its network names.
        loadTopBannerAds();
        loadBottomBannerAds();

        // Interstitials are preloaded here so back or up can show them. goHome screens skip this
        // because their back press restarts the app.
        if (!AppPrefs.hasSubscription(this) && !this.goHome) {
            switch (RemoteConfig.getDefaultInterstitialAdsWebview()) {
                case "admob":
                    // The webview-specific Remote Config id wins. Remote Config returns an empty
                    // string for an unset key, which falls back to the general AdMob id.
                    String adUnitId = FirebaseRemoteConfig.getInstance().getString("admob_interstitial_id_webview");
                    if (TextUtils.isEmpty(adUnitId)) {
                        adUnitId = RemoteConfig.getAdmobInterstitialId();
                    }
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The load result is delivered to WebViewAdCallback.
                    InterstitialAd.load(this, adUnitId, adRequest, new WebViewAdCallback(this));
                    break;
                case "facebook":
                    // Any previous instance is destroyed before a new one replaces it, so only one
                    // interstitial of this network is held.
                    if (this.facebookInterstitial != null) {
                        this.facebookInterstitial.destroy();
                        this.facebookInterstitial = null;
                    }
                    adUnitId = FirebaseRemoteConfig.getInstance().getString("facebook_interstitial_id_webview");
                    // The id is trimmed before the emptiness check, so a whitespace-only value
                    // also falls back.
                    if (TextUtils.isEmpty(adUnitId.trim())) {
                        adUnitId = RemoteConfig.getFacebookInterstitialId();
                    }
                    this.facebookInterstitial = new com.facebook.ads.InterstitialAd(this, adUnitId);
                    AdBanners.loadFacebookInterstitial(this, this.facebookInterstitial);
                    break;
                case "applovin":
                    // The AppLovin instance is created once and reused; loadMaxInterstitial runs
                    // on every call either way.
                    if (this.applovinInterstitial == null) {
                        adUnitId = FirebaseRemoteConfig.getInstance().getString("applovin_interstitial_id_webview");

                        if (TextUtils.isEmpty(adUnitId.trim())) {
                            adUnitId = RemoteConfig.getApplovinInterstitialId();
                        }

                        this.applovinInterstitial = new MaxInterstitialAd(adUnitId, this);
                    }
                    AdBanners.loadMaxInterstitial(this, this.applovinInterstitial);
                    break;
            }
        }
    }

    /**
     * Picks the top banner network from default_banner_ads_webview_top. The helpers receive false
     * here and true in loadBottomBannerAds. Apart from the config key and the fields written, this
     * is the only difference between the two methods.
     */
    public final void loadTopBannerAds() {
        if (!AppPrefs.hasSubscription(this)) {
            String defaultBannerAds = FirebaseRemoteConfig.getInstance().getString("default_banner_ads_webview_top");
            switch (defaultBannerAds) {
                case "admob":
                    AdSize size;
                    this.topAdmobView = new AdView(this);
                    String bannerAdUnitId = RemoteConfig.getAdmobBannerId();
                    AdBanners.postBannerLayout(this, this.topAdmobView, bannerAdUnitId, false);
                    break;
                case "facebook":
                    bannerAdUnitId = RemoteConfig.getFacebookBannerId();
                    // Tablets get the 90 dp tall Audience Network banner, phones the 50 dp one.
                    if (ActivityHelper.isTablet(this)) {
                        size = AdSize.BANNER_HEIGHT_90;
                    } else {
                        size = AdSize.BANNER_HEIGHT_50;
                    }
                    this.topFacebookView = new com.facebook.ads.AdView(this, bannerAdUnitId, size);
                    AdBanners.loadFacebookBanner(this, this.topFacebookView, false);
                    break;
                case "applovin":
                    bannerAdUnitId = RemoteConfig.getApplovinBannerId();
                    this.topAppLovinView = new MaxAdView(bannerAdUnitId, this);
                    AdBanners.loadAdaptiveBanner(this, this.topAppLovinView, false);
                    break;
            }
        }
    }

    /**
     * Same selection as loadTopBannerAds, but keyed on default_banner_ads_webview and stored in
     * the bottom fields.
     */
    public final void loadBottomBannerAds() {
        if (!AppPrefs.hasSubscription(this)) {
            // Load Banner Ad Here
            String defaultBannerAds = FirebaseRemoteConfig.getInstance().getString("default_banner_ads_webview");
            switch (defaultBannerAds) {
                case "admob":
                    AdSize size;
                    this.bottomAdmobView = new AdView(this);
                    String bannerAdUnitId = RemoteConfig.getAdmobBannerId();
                    AdBanners.postBannerLayout(this, this.bottomAdmobView, bannerAdUnitId, true);
                    break;
                case "facebook":
                    bannerAdUnitId = RemoteConfig.getFacebookBannerId();
                    if (ActivityHelper.isTablet(this)) {
                        size = AdSize.BANNER_HEIGHT_90;
                    } else {
                        size = AdSize.BANNER_HEIGHT_50;
                    }
                    this.bottomFacebookView = new com.facebook.ads.AdView(this, bannerAdUnitId, size);
                    AdBanners.loadFacebookBanner(this, this.bottomFacebookView, true);
                    break;
                case "applovin":
                    bannerAdUnitId = RemoteConfig.getApplovinBannerId();
                    this.bottomAppLovinView = new MaxAdView(bannerAdUnitId, this);
                    AdBanners.loadAdaptiveBanner(this, this.bottomAppLovinView, true);
                    break;
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The context menu and download listener are removed here and added again in onResume.
        // webView is null after onDestroy, hence the check.
        if (this.webView != null) {
            unregisterForContextMenu(this.webView);
            this.webView.setDownloadListener(null);
        }
    }

    /**
     * Handles up, share, refresh and open-in-browser; any other item goes to the superclass.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) { // back button
            // Up uses the same gate as the last step of onBackPressed. If the configured network
            // has a ready interstitial, it is shown and the activity stays open; otherwise finish
            // runs at once.
            switch (RemoteConfig.getDefaultInterstitialAdsWebview()) {
                case "admob":
                    if (this.admobInterstitial != null) {
                        this.adShown = true;
                        this.admobInterstitial
                                .setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Cleared on show so the same ad object cannot be shown
                                        // twice. The AdBanners report calls receive the show,
                                        // dismiss and failure events.
                                        admobInterstitial = null;
                                        AdBanners.reportAdShown(MyWebViewActivity.this);
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        AdBanners.reportAdDismissed(MyWebViewActivity.this);
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError e) {
                                        AdBanners.reportAdFailed(MyWebViewActivity.this);
                                    }
                                });
                        this.admobInterstitial.show(this);
                        return true;
                    }
                    break;
                case "facebook":
                    if (this.facebookInterstitial != null && this.facebookInterstitial
                            .isAdLoaded()) {
                        this.adShown = true;
                        this.facebookInterstitial.show();
                        return true;
                    }
                    break;
                case "applovin":
                    if (this.applovinInterstitial != null && this.applovinInterstitial.isReady()) {
                        this.adShown = true;
                        this.applovinInterstitial.showAd();
                        return true;
                    }
                    break;
            }
            // Reached when the network name matches no case or its ad is not ready.
            finish();
            return true;
        }
        if (item.getItemId() == R.id.menu_share) {
            // Show the share dialog without the report button
            Bundle bm = ActivityHelper
                    .buildEntryInfo(this.extras.getString("post_id", null),
                            this.extras.getString("title"),
                            this.extras.getString("b_url"),
                            this.extras.getString("thumb_url"),
                            this.extras.getString("b_url"),
                            getString(R.string.scheme_my_app));

            // Share uses the page now shown, because updatePageTitle keeps title and b_url
            // current. b_url fills two argument positions, and thumb_url is empty after any
            // navigation.
            bm.putBoolean("show_report_button", false);
            ReportDialogFragment rdf = ReportDialogFragment.newInstance(bm);
            rdf.show(getSupportFragmentManager(), rdf.getTag());
            return true;
        }
        if (item.getItemId() == R.id.menu_refresh) {
            // reload this page
            loadPage(true);
            return true;
        }
        if (item.getItemId() == R.id.menu_open_in_browser) {
            // open in browser
            ActivityHelper.openUrl(this, this.extras.getString("b_url", "about:blank"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Back runs in a fixed priority: leave fullscreen video, restart the app for goHome, step back
     * in WebView history, show an interstitial, and only then leave the screen.
     */
    @Override
    public final void onBackPressed() {
        // Check if the chrome client is in fullscreen mode
        if (this.chromeClient != null && this.chromeClient.customViewShown) {
            this.chromeClient.onHideCustomView();  // Exit fullscreen mode for the video
            return;  // Prevent further back action handling
        }

        // Proceed with the normal back navigation behavior
        if (this.goHome) {
            // goHome skips both history and ads.
            restartApp(this);
        } else {
            if (this.webView != null && this.webView.canGoBack()) {
                // The app bar is expanded and the scroll view reset to the top before goBack, so
                // the earlier page starts at the top with the bar visible.
                if (this.appBarLayout != null) {
                    this.appBarLayout.setExpanded(true, true);
                }
                if (this.scrollView != null) {
                    this.scrollView.scrollTo(0, 0);
                }
                this.webView.goBack();
            } else { // webview can not go back any more
                // Same interstitial gate as the up button. A shown ad returns early, and the
                // activity is not left here.
                switch (RemoteConfig.getDefaultInterstitialAdsWebview()) {
                    case "admob":
                        if (this.admobInterstitial != null) {
                            this.adShown = true;
                            this.admobInterstitial
                                    .setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            admobInterstitial = null;
                                            AdBanners.reportAdShown(MyWebViewActivity.this);
                                        }

                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            AdBanners.reportAdDismissed(MyWebViewActivity.this);
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError e) {
                                            AdBanners.reportAdFailed(MyWebViewActivity.this);
                                        }
                                    });
                            this.admobInterstitial.show(this);
                            return;
                        }
                        break;
                    case "facebook":
                        if (this.facebookInterstitial != null && this.facebookInterstitial
                                .isAdLoaded()) {
                            this.adShown = true;
                            this.facebookInterstitial.show();
                            return;
                        }
                        break;
                    case "applovin":
                        if (this.applovinInterstitial != null && this.applovinInterstitial
                                .isReady()) {
                            this.adShown = true;
                            this.applovinInterstitial.showAd();
                            return;
                        }
                        break;
                }
                // onScreenExit runs after the default back handling.
                super.onBackPressed();
                ActivityHelper.onScreenExit(this);
            }
        }
    }

    /**
     * With reload true, the WebView's current page reloads, including one reached by a link. With
     * false, b_url is loaded; updatePageTitle may have changed it, and it defaults to about:blank
     * when the bundle lacks it.
     */
    public final void loadPage(boolean reload) {

        if (reload) {
            this.webView.reload();
        } else {
            this.webView.loadUrl(
                    this.extras.getString("b_url", "about:blank"));
        }
    }

    /**
     * A swipe reloads the current page, the same as the refresh menu item.
     */
    @Override
    public final void onRefresh() {
        loadPage(true);
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Only long presses on the WebView itself are handled. getHitTestResult describes the
        // element under the last touch.
        if (v.getId() == R.id.myWebView && this.webView != null) {
            try {
                WebView.HitTestResult result = this.webView.getHitTestResult();
                // A hit with no extra string adds no items.
                if (result.getExtra() == null) {
                    return;
                }
                String extra = result.getExtra().trim();
                if (TextUtils.isEmpty(extra)) {
                    return;
                }
                // Only image hits get items. Ids 1 to 3 each pass the trimmed image URL and code 0
                // to their listener. Links and other types leave the menu as the superclass built
                // it.
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    menu.add(0, 1, 0, getString(R.string.browse_open_in_browser))
                            .setOnMenuItemClickListener(
                                    new ReportMenuListener(this, extra, 0));
                    // Menu option to save the image
                    menu.add(0, 2, 0, getString(R.string.save))
                            .setOnMenuItemClickListener(
                                    new OpenLinkMenuListener(this, extra, 0));
                    // Menu option to share the image url
                    menu.add(0, 3, 0, getString(R.string.share))
                            .setOnMenuItemClickListener(
                                    new BookmarkMenuListener(this, extra, 0));
                }
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * super.onResume runs first. Then AdMob banners resume and AppLovin banners restart auto
     * refresh. Last, the WebView resumes and gets back the context menu and download listener that
     * onStop removed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.topAdmobView != null) {
            this.topAdmobView.resume();
        }
        if (this.bottomAdmobView != null) {
            this.bottomAdmobView.resume();
        }
        if (this.othersAdmobView != null) {
            this.othersAdmobView.resume();
        }
        if (this.topAppLovinView != null) {
            this.topAppLovinView.startAutoRefresh();
        }
        if (this.bottomAppLovinView != null) {
            this.bottomAppLovinView.startAutoRefresh();
        }
        if (this.othersAppLovinView != null) {
            this.othersAppLovinView.startAutoRefresh();
        }
        if (this.webView != null) {
            this.webView.onResume();
            registerForContextMenu(this.webView);
            this.webView.setDownloadListener(this.downloadListener);
        }
    }

    /**
     * Mirror of onResume: ads pause before super.onPause, and the WebView pauses after it.
     */
    @Override
    public final void onPause() {
        if (this.topAdmobView != null) {
            this.topAdmobView.pause();
        }
        if (this.bottomAdmobView != null) {
            this.bottomAdmobView.pause();
        }
        if (this.othersAdmobView != null) {
            this.othersAdmobView.pause();
        }
        if (this.topAppLovinView != null) {
            this.topAppLovinView.stopAutoRefresh();
        }
        if (this.bottomAppLovinView != null) {
            this.bottomAppLovinView.stopAutoRefresh();
        }
        if (this.othersAppLovinView != null) {
            this.othersAppLovinView.stopAutoRefresh();
        }
        super.onPause();
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    /**
     * Teardown order: banners, interstitials, the superclass, the preference listener, and last
     * the WebView. Exceptions during WebView teardown are swallowed.
     */
    @Override
    public final void onDestroy() {
        destroyTopAds();
        destroyBottomAds();
        destroyOthersAds();
        if (this.facebookInterstitial != null) {
            this.facebookInterstitial.destroy();
            this.facebookInterstitial = null;
        }
        if (this.applovinInterstitial != null) {
            this.applovinInterstitial.destroy();
            this.applovinInterstitial = null;
        }
        super.onDestroy();
        AppPrefs.unregisterPrefListener(this, this.lifecycleListener);
        try {
            if (this.webView != null) {
                // History and cache are cleared, the chrome client detached and a blank page
                // loaded before destroy, so the WebView holds no page when it is released.
                this.webView.clearHistory();
                this.webView.clearCache(true);
                this.webView.setWebChromeClient(null);
                this.webView.loadUrl("about:blank");
                this.webView.onPause();
                this.webView.removeAllViews();
                this.webView.destroyDrawingCache();
                this.webView.destroy();
                // Nulling webView makes the null checks in onStop and the other callbacks skip it
                // afterwards.
                this.webView = null;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Destroys whichever bottom banner exists and empties bannerLayoutBottom. With no banner
     * loaded, only the layout is cleared.
     */
    public final void destroyBottomAds() {
        if (this.bottomAdmobView != null) {
            this.bottomAdmobView.destroy();
        }
        if (this.bottomFacebookView != null) {
            this.bottomFacebookView.destroy();
            this.bottomFacebookView = null;
        }
        if (this.bottomAppLovinView != null) {
            this.bottomAppLovinView.destroy();
            this.bottomAppLovinView = null;
        }
        RelativeLayout bannerLayout = findViewById(R.id.bannerLayoutBottom);
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
        }
    }

    /**
     * Same as destroyBottomAds for the others slot and bannerLayoutOthers, with any exception
     * swallowed.
     */
    public final void destroyOthersAds() {
        try {
            if (this.othersAdmobView != null) {
                this.othersAdmobView.destroy();
            }
            if (this.othersFacebookView != null) {
                this.othersFacebookView.destroy();
                this.othersFacebookView = null;
            }
            if (this.othersAppLovinView != null) {
                this.othersAppLovinView.destroy();
                this.othersAppLovinView = null;
            }
            RelativeLayout bannerLayout = findViewById(R.id.bannerLayoutOthers);
            if (bannerLayout != null) {
                bannerLayout.removeAllViews();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Same as destroyBottomAds for the top slot and bannerLayoutTop.
     */
    public final void destroyTopAds() {
        if (this.topAdmobView != null) {
            this.topAdmobView.destroy();
        }
        if (this.topFacebookView != null) {
            this.topFacebookView.destroy();
            this.topFacebookView = null;
        }
        if (this.topAppLovinView != null) {
            this.topAppLovinView.destroy();
            this.topAppLovinView = null;
        }
        RelativeLayout bannerLayout = findViewById(R.id.bannerLayoutTop);
        if (bannerLayout != null) {
            bannerLayout.removeAllViews();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // extras carries the latest title and URL from updatePageTitle; onCreate reads back these
        // same two keys.
        outState.putBundle("key_bundle", this.extras);
        outState.putBoolean("is_go_home", this.goHome);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The share item is passed to ActivityHelper.setupShareItem each time the menu is
        // prepared.
        MenuItem itemMoreSub = menu.findItem(R.id.menu_share);
        if (itemMoreSub != null) {
            ActivityHelper.setupShareItem(this, itemMoreSub);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    // WebViewClient that receives URL overrides as requests
    public static final class ModernWebViewClient extends WebViewClient {

        /**
         * Weak so the client does not keep a finished activity reachable. Each callback that uses
         * it first checks for null or finishing.
         */
        public final WeakReference<MyWebViewActivity> activityRef;

        public ModernWebViewClient(MyWebViewActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * WebView calls this off the UI thread. With no live activity, the default null lets the
         * request load normally; otherwise shouldInterceptUrl decides.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            final MyWebViewActivity activity = this.activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return super.shouldInterceptRequest(view, request);
            } else {
                return MyWebViewActivity.shouldInterceptUrl(activity, request);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        /**
         * Does nothing, so load errors reported through this callback cause no action in the
         * activity.
         */
        @Override
        public void onReceivedError(WebView view,
                                    int errorCode,
                                    String description,
                                    String failingUrl) {
        }

        /**
         * Title and subtitle follow every history update reported by the WebView.
         */
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            final MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                MyWebViewActivity.updatePageTitle(activity, view, url);
            }
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        /**
         * updatePageTitle runs again when the page finishes, so a title that arrived during
         * loading replaces the earlier one.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            final MyWebViewActivity activity = this.activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            MyWebViewActivity.updatePageTitle(activity, view, url);
        }

        /**
         * true from handleExternalUrl means another app took the URL and the WebView does not load
         * it; false lets the WebView load it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final MyWebViewActivity activity = this.activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return super.shouldOverrideUrlLoading(view, request);
            } else {
                return MyWebViewActivity.handleExternalUrl(activity, request.getUrl().toString());
            }
        }
    }

    // WebViewClient that receives URL overrides as strings
    public static final class LegacyWebViewClient extends WebViewClient {

        /**
         * Same weak reference rule as in ModernWebViewClient.
         */
        public final WeakReference<MyWebViewActivity> activityRef;

        public LegacyWebViewClient(MyWebViewActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Identical to the modern client; only URL override handling differs.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            final MyWebViewActivity activity = this.activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return super.shouldInterceptRequest(view, request);
            } else {
                return MyWebViewActivity.shouldInterceptUrl(activity, request);
            }
        }


        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            final MyWebViewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                MyWebViewActivity.updatePageTitle(activity, view, url);
            }
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            final MyWebViewActivity activity = this.activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            MyWebViewActivity.updatePageTitle(activity, view, url);
        }

        /**
         * String form of the override, used when isModernWebView is false; it calls the same
         * handleExternalUrl.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final MyWebViewActivity activity = this.activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                return MyWebViewActivity.handleExternalUrl(activity, url);
            }
        }
    }

    /**
     * Returns an empty text/plain response to block a request, or null to let the WebView fetch
     * it. Checks run in order: the payload's allow list, the webview_url_interceptors_json Remote
     * Config list, then the payload's block list.
     */
    public static WebResourceResponse shouldInterceptUrl(MyWebViewActivity activity,
                                                          WebResourceRequest request) {
        WebResourceResponse response = null;
        try {
            // One fresh empty stream per call backs whichever blocking response is returned.
            ByteArrayInputStream emptyStream = new ByteArrayInputStream("".getBytes());
            String url = request.getUrl().toString();

            List<String> allowList = null;

            if (activity.streamData != null && activity.streamData.xData != null &&
                    activity.streamData.xData.allowList != null &&
                    !activity.streamData.xData.allowList.isEmpty()) {
                allowList = activity.streamData.xData.allowList;
            }

            // Block any URL that is not on the allow list
            if (allowList != null && !allowList.isEmpty()) {
                // Blank entries are dropped, and the rest are wrapped in ItemsResponse and
                // serialized with a lenient Gson, because matchesUrlList takes the list as a JSON
                // string. If every entry is blank, no allow check happens.
                ItemsResponse itemsResponse = new ItemsResponse();
                itemsResponse.items = new ArrayList<>();
                for (String allowedUrl : allowList) {
                    if (!TextUtils.isEmpty(allowedUrl)) {
                        itemsResponse.items.add(allowedUrl);
                    }
                }
                if (!itemsResponse.items.isEmpty()) {
                    GsonBuilder gb = new GsonBuilder();
                    gb.setLenient();
                    final Gson gson = gb.create();
                    // Allow mode blocks on a miss. A URL matching no entry gets the empty response
                    // at once, and the later lists are not consulted.
                    if (!ActivityHelper.matchesUrlList(url, gson.toJson(itemsResponse))) {
                        return new WebResourceResponse("text/plain", "UTF-8", emptyStream);
                    }
                }
            }

            // An unset key gives an empty string, which is passed to matchesUrlList as is.
            String urlInterceptorsString = FirebaseRemoteConfig
                    .getInstance().getString("webview_url_interceptors_json");

            // Return an empty response to block the request
            if (ActivityHelper.matchesUrlList(url, urlInterceptorsString)) {
                // Unlike the other two blocking branches, this one stores the response and falls
                // through to the final return.
                response = new WebResourceResponse("text/plain", "UTF-8", emptyStream);
            } else {

                List<String> blockList = null;

                if (activity.streamData != null && activity.streamData.xData != null &&
                        activity.streamData.xData.blockList != null &&
                        !activity.streamData.xData.blockList.isEmpty()) {
                    blockList = activity.streamData.xData.blockList;
                }

                // Block mode is the reverse of allow mode: a match returns the empty response, and
                // a miss leaves response null.
                if (blockList != null && !blockList.isEmpty()) {
                    ItemsResponse itemsResponse = new ItemsResponse();
                    itemsResponse.items = new ArrayList<>();
                    for (String blockedUrl : blockList) {
                        if (!TextUtils.isEmpty(blockedUrl)) {
                            itemsResponse.items.add(blockedUrl);
                        }
                    }
                    if (!itemsResponse.items.isEmpty()) {
                        GsonBuilder gb = new GsonBuilder();
                        gb.setLenient();
                        final Gson gson = gb.create();
                        if (ActivityHelper.matchesUrlList(url, gson.toJson(itemsResponse))) {
                            return new WebResourceResponse("text/plain", "UTF-8", emptyStream);
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
        // Null here, including after any swallowed exception, means the request proceeds normally.
        return response;
    }

    public static void updatePageTitle(MyWebViewActivity activity, WebView view, String url) {
        String title = view.getTitle();
        activity.extras.putString("title", title);
        activity.extras.putString("b_url", url);
        activity.extras.putString("thumb_url", "");

        String subtitle;
        try {
            URL url2 = new URL(url);
            subtitle = url2.getHost();
            if (subtitle.startsWith("www.")) {
                subtitle = subtitle.substring(4);
            }
        } catch (Exception ignored) {
            subtitle = url;
        }

        if (activity.actionBar != null) {
            // A null or empty title is passed to setTitle as an empty string.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            activity.actionBar.setTitle(title);
            activity.actionBar.setSubtitle(subtitle);
        }
    }

    /**
     * Returns true after starting another app's activity for the URL, or false so the WebView
     * loads it itself. On false it also expands the app bar and scrolls to the top for the new
     * page.
     */
    public static boolean handleExternalUrl(MyWebViewActivity activity, String url) {
        String host;
        try {
            URL url2 = new URL(url);
            host = url2.getHost();
        } catch (Exception ignored) {
            host = url;
        }
        try {
            if (host.contains("instagram.com") || host.contains("twitter.com") ||
                    url.startsWith("whatsapp://") || url.startsWith("mailto:") ||
                    url.startsWith("intent://") && url.endsWith("end")) {
                Intent uriIntent;
                final Uri uri = Uri.parse(url);
                uriIntent = new Intent(Intent.ACTION_VIEW, uri);
                // For the two social hosts and the messaging scheme, the main app package is tried
                // first. It is swapped for a second package when canResolve finds no handler.
                if (host.contains("instagram.com")) {
                    uriIntent.setPackage("com.instagram.android");
                    if (!ActivityHelper.canResolve(uriIntent, activity)) {
                        uriIntent.setPackage("com.instagram.lite");
                    }
                } else if (host.contains("twitter.com")) {
                    uriIntent.setPackage("com.twitter.android");
                    if (!ActivityHelper.canResolve(uriIntent, activity)) {
                        uriIntent.setPackage("com.twitter.android.lite");
                    }
                } else if (url.startsWith("whatsapp://")) {
                    uriIntent.setPackage("com.whatsapp");
                    if (!ActivityHelper.canResolve(uriIntent, activity)) {
                        uriIntent.setPackage("com.whatsapp.w4b");
                    }
                } else if (url.startsWith("mailto:")) {
                    // mailto links become ACTION_SENDTO, replacing the VIEW intent built above.
                    uriIntent = new Intent(Intent.ACTION_SENDTO, uri);
                } else if (url.startsWith("intent://") && url.endsWith("end")) {
                    String[] split = TextUtils.split(url, "#");
                    String uriScheme = split[0];
                    int indexFrom = url.indexOf("scheme=") + 7;
                    int indexTo = url.indexOf(";", indexFrom);
                    String schemeApp = url.substring(indexFrom, indexTo);
                    indexFrom = url.indexOf("package=") + 8;
                    indexTo = url.indexOf(";", indexFrom);
                    String packageApp = url.substring(indexFrom, indexTo);

                    uriScheme = uriScheme.replace("intent", schemeApp);
                    final Uri uri3 = Uri.parse(uriScheme);
                    uriIntent = new Intent(Intent.ACTION_VIEW, uri3);
                    // The intent is limited to browsable activities, with component and selector
                    // cleared, then passed to ActivityHelper.applyPackage with P.
                    uriIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    uriIntent.setComponent(null);
                    uriIntent.setSelector(null);
                    ActivityHelper.applyPackage(activity, uriIntent, packageApp);
                }
                // If startActivity or the parsing above throws, the exception is swallowed and the
                // method returns false, so the WebView tries the URL itself.
                activity.startActivity(uriIntent);
                return true;
            }
        } catch (Exception ignored) {
        }
        // The layout is reset before the WebView navigates, so the next page starts with the bar
        // expanded and at the top.
        if (activity.appBarLayout != null) {
            activity.appBarLayout.setExpanded(true, true);
        }
        if (activity.scrollView != null) {
            activity.scrollView.scrollTo(0, 0);
        }
        return false;
    }
}
