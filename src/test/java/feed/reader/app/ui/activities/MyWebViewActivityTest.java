/*
 * Robolectric tests drive MyWebViewActivity as an in-app browser over URLs on a local
 * MockWebServer port. Each test builds the activity through start, which puts the page URL under
 * "b_url" in an "i_bundle" extra. The tests then call the WebView client, the chrome client, menu
 * items and back handling directly through shadows, since no real page loads run. Ad tests set
 * providers through TestAds and idle the main looper in measured steps, so delayed tasks can be
 * timed to the millisecond. The server starts before each test, and it is shut down with TestAds
 * reset after each one.
 */
package feed.reader.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.simulizitamutz.app.R;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ads.AppPrefs;
import ads.TestAds;
import feed.reader.app.SplashScreen;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The in-app browser on a page served from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MyWebViewActivityTest {
    /**
     * Used only for its port, which local builds URLs on; started and shut down around every test.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The URL start passes as "b_url", and the value most assertions compare the loaded or shared
     * URL against.
     */
    private String pageUrl;

    @Before
    public void setUp() throws Exception {
        server.start();
        pageUrl = local("/page.html");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Runs after every test, including those that never configure ads.
        TestAds.reset();
    }

    private String local(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    /**
     * Writes pageUrl into the caller's bundle, replacing any "b_url" already there, and nests that
     * bundle under "i_bundle"; setup() takes the activity through create, start and resume before
     * it is returned.
     */
    private MyWebViewActivity start(Bundle extras) {
        extras.putString("b_url", pageUrl);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class);
        intent.putExtra("i_bundle", extras);
        ActivityController<MyWebViewActivity> controller = Robolectric.buildActivity(MyWebViewActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * A main-frame GET with a gesture, no redirect and no headers, in which only the URL varies,
     * so the client's decisions in these tests can depend on the URL alone.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Removes and returns the oldest activity intent the application has started; each call takes
     * one, and a second call does not see the same intent again.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loadsThePageAndShowsItsTitleAndHost() {
        MyWebViewActivity activity = start(new Bundle());
        // onCreate has already loaded the "b_url" from the bundle.
        assertEquals(pageUrl, shadowOf(activity.webView).getLastLoadedUrl());

        // The shadow WebView never finishes a page by itself, so onPageFinished is called by hand;
        // the title then comes from the WebView and the subtitle is the URL's host.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, pageUrl);
        assertEquals(activity.webView.getTitle(), String.valueOf(activity.getSupportActionBar().getTitle()));
        assertEquals("127.0.0.1", activity.getSupportActionBar().getSubtitle());
        assertEquals(pageUrl, activity.extras.getString("b_url"));
    }

    @Test
    public void refreshReloadsThePage() {
        MyWebViewActivity activity = start(new Bundle());
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        activity.onRefresh();
        // Two reloads are expected: one from the refresh menu item and one from the
        // swipe-to-refresh callback.
        assertEquals(2, shadowOf(activity.webView).getReloadInvocations());

        activity.swipeRefresh.setRefreshing(true);
        // Progress 100 followed by 300 ms of idle time must both hide the progress bar and stop
        // the refresh spinner, so any delayed hide has to fall within that window.
        activity.chromeClient.onProgressChanged(activity.webView, 100);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertFalse(activity.swipeRefresh.isRefreshing());
    }

    @Test
    public void shareOpensTheShareDialogWithTheUrl() {
        MyWebViewActivity activity = start(new Bundle());
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        ShadowLooper.idleMainLooper();
        // The share dialog is the only fragment added, so it is at index 0.
        Fragment dialog = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(pageUrl, dialog.getArguments().getString("b_url"));
        // The default of true means this passes only when the activity stores false explicitly.
        assertFalse(dialog.getArguments().getBoolean("show_report_button", true));
    }

    @Test
    public void openInBrowserStartsActionView() {
        MyWebViewActivity activity = start(new Bundle());
        shadowOf(activity).clickMenuItem(R.id.menu_open_in_browser);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(pageUrl, intent.getDataString());
    }

    @Test
    public void aDownloadOpensItsUrlOutsideTheWebView() {
        MyWebViewActivity activity = start(new Bundle());
        String file = local("/file.zip");
        // The arguments are URL, user agent, content disposition, MIME type and length; the
        // download is handed to an ACTION_VIEW intent rather than fetched.
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(file, "", "", "application/zip", 1);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(file, intent.getDataString());
    }

    @Test
    public void aMailtoLinkStartsTheMailIntentInsteadOfLoading() {
        MyWebViewActivity activity = start(new Bundle());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // Returning true keeps the WebView from loading the link, and the mailto URI leaves as
        // ACTION_SENDTO instead.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("mailto:someone@example.org")));
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:someone@example.org", intent.getDataString());
        // An ordinary http link returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, request(local("/next.html"))));
    }

    @Test
    public void requestsFollowThePayloadListsAndTheConfiguredInterceptors() {
        // The remote default lists "/tracker" as an interceptor pattern; it is set back to an
        // empty string at the end so later tests do not see it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("webview_url_interceptors_json", "{\"items\":[\"/tracker\"]}"));
        Bundle extras = new Bundle();
        extras.putString("x_stream_data", "{\"x_data\":{\"accepted_urls\":[\"127.0.0.1\"],\"url_interceptors\":[\"/ads/\"]}}");
        MyWebViewActivity activity = start(extras);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        // null lets the request through and non-null replaces it: the stylesheet is on the allowed
        // host and matches neither pattern, the other host is not allowed, and the last two match
        // "/tracker" and "/ads/" respectively.
        assertNull(client.shouldInterceptRequest(activity.webView, request(local("/style.css"))));
        assertNotNull(client.shouldInterceptRequest(activity.webView, request("http://elsewhere.example/page.html")));
        assertNotNull(client.shouldInterceptRequest(activity.webView, request(local("/tracker.js"))));
        assertNotNull(client.shouldInterceptRequest(activity.webView, request(local("/ads/banner.js"))));
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("webview_url_interceptors_json", ""));
    }

    @Test
    public void backGoesToThePreviousPageThenCloses() {
        MyWebViewActivity activity = start(new Bundle());
        // With two history entries, the first back returns to pageUrl; the second has no earlier
        // entry, so it finishes the activity.
        shadowOf(activity.webView).pushEntryToHistory(pageUrl);
        shadowOf(activity.webView).pushEntryToHistory(local("/next.html"));

        activity.onBackPressed();
        assertEquals(pageUrl, activity.webView.getOriginalUrl());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithGoHomeRestartsTheApp() {
        // Built without start so that "is_go_home" sits on the intent next to an empty i_bundle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class);
        intent.putExtra("i_bundle", new Bundle());
        intent.putExtra("is_go_home", true);
        MyWebViewActivity activity = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
        activity.onBackPressed();
        Intent home = nextStarted();
        assertEquals(SplashScreen.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("is_go_home", false));
        // The flags must match these four exactly; any other flag set on the intent fails the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION, home.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBareIntentOpensABlankPage() {
        // With no "i_bundle" at all, the activity falls back to about:blank.
        MyWebViewActivity activity = Robolectric.buildActivity(MyWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWebViewActivity.class)).setup().get();
        assertEquals("about:blank", shadowOf(activity.webView).getLastLoadedUrl());
        // The open-in-browser item uses the URL from the latest onPageFinished, not the blank page
        // that was first loaded.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, pageUrl);
        shadowOf(activity).clickMenuItem(R.id.menu_open_in_browser);
        assertEquals(pageUrl, nextStarted().getDataString());
    }

    @Test
    public void fullScreenVideoTakesTheScreenUntilBack() {
        MyWebViewActivity activity = start(new Bundle());
        View video = new View(activity);
        // The custom view callback is a no-op because the test ends full screen through back, not
        // through the callback.
        activity.chromeClient.onShowCustomView(video, () -> { });
        View videoLayout = activity.findViewById(R.id.videoFullscreenLayout);
        assertEquals(View.VISIBLE, videoLayout.getVisibility());
        assertFalse(activity.getSupportActionBar().isShowing());
        // The temporary banner hide flag stays set for the whole time the video is full screen.
        assertTrue(AppPrefs.isTemporaryHideBanner(activity));

        // This back only leaves full screen: the video view is detached, the action bar returns,
        // the hide flag clears and the activity stays open.
        activity.onBackPressed();
        assertFalse(activity.chromeClient.customViewShown);
        assertNull(video.getParent());
        assertTrue(activity.getSupportActionBar().isShowing());
        assertFalse(AppPrefs.isTemporaryHideBanner(activity));
        assertFalse(activity.isFinishing());
    }

    /**
     * Counts the children of a banner container, and each banner placed there adds one.
     */
    private int banners(MyWebViewActivity activity, int layoutId) {
        return ((RelativeLayout) activity.findViewById(layoutId)).getChildCount();
    }

    @Test
    public void theInterstitialShownOnLeavingBlanksThePageAndTheScreenClosesWhenItIsDismissed() {
        MobileAds.setFill(true);
        TestAds.config("default_interstitial_ads_webview", "admob");
        MyWebViewActivity activity = start(new Bundle());
        // Lets the interstitial load callback run before admobInterstitial is read.
        ShadowLooper.idleMainLooper();
        InterstitialAd ad = activity.admobInterstitial;
        assertNotNull(ad);

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back shows the ad and blanks the page instead of finishing.
        assertEquals("about:blank", shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        // Finishing is due 50 ms after dismissal: the screen is still open at 49 ms and finishing
        // at 50 ms.
        ShadowLooper.idleMainLooper(49, TimeUnit.MILLISECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedAppLovinInterstitialLoadIsRetriedWithBackoff() {
        TestAds.config("default_interstitial_ads_webview", "applovin");
        MyWebViewActivity activity = start(new Bundle());
        // A supplier, so the helper reads the current retry count each time it checks.
        TestAds.assertRetriedWithBackoff(() -> activity.interstitialRetryAttempt);
    }

    @Test
    public void hiddenBannersGiveWayToTheFullScreenBannerAndComeBackASecondAfter() {
        TestAds.config("default_banner_ads_webview_top", "admob", "default_banner_ads_webview", "admob",
                "default_banner_ads_fullscreen_webview", "admob");
        MyWebViewActivity activity = start(new Bundle());
        ShadowLooper.idleMainLooper();
        assertEquals(1, banners(activity, R.id.bannerLayoutTop));
        assertEquals(1, banners(activity, R.id.bannerLayoutBottom));

        // Setting the hide flag empties the top and bottom slots, and an AdView appears in the
        // full-screen slot.
        AppPrefs.setTemporaryHideBanner(activity, true);
        ShadowLooper.idleMainLooper();
        assertEquals(0, banners(activity, R.id.bannerLayoutTop) + banners(activity, R.id.bannerLayoutBottom));
        assertTrue(((RelativeLayout) activity.findViewById(R.id.bannerLayoutOthers)).getChildAt(0) instanceof AdView);

        AppPrefs.setTemporaryHideBanner(activity, false);
        // Clearing the flag removes the full-screen banner within 999 ms, but the top and bottom
        // banners come back only at 1000 ms.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(0, banners(activity, R.id.bannerLayoutOthers));
        assertEquals(0, banners(activity, R.id.bannerLayoutTop) + banners(activity, R.id.bannerLayoutBottom));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, banners(activity, R.id.bannerLayoutTop));
        assertEquals(1, banners(activity, R.id.bannerLayoutBottom));
    }

    @Test
    public void withTheSubscriptionNoBannerOrInterstitialLoads() {
        // commit() writes the subscription flag synchronously, before the activity reads it on
        // start.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("has_subscription", true).commit();
        MobileAds.setFill(true);
        TestAds.config("default_interstitial_ads_webview", "admob", "default_banner_ads_webview_top", "admob",
                "default_banner_ads_webview", "admob", "default_banner_ads_fullscreen_webview", "admob");
        MyWebViewActivity activity = start(new Bundle());
        // The hide flag would otherwise fill bannerLayoutOthers; with the subscription, all three
        // slots stay empty.
        AppPrefs.setTemporaryHideBanner(activity, true);
        ShadowLooper.idleMainLooper();
        assertNull(activity.admobInterstitial);
        assertEquals(0, banners(activity, R.id.bannerLayoutTop) + banners(activity, R.id.bannerLayoutBottom)
                + banners(activity, R.id.bannerLayoutOthers));
    }
}
