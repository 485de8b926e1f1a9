/*
 * Drives a BannerView through load, impression, click, failure and auto-reload, logging each
 * listener callback as a string in events. Presenters come from the rich-media setup in
 * RichMediaBannerTest. Its web view factory is wrapped so every created view is kept, letting
 * tests finish page loads and tap ads by index. The main looper is advanced by hand with idle, so
 * reload timing is checked against simulated time rather than wall-clock time. A last test checks
 * the strategy key and equality rules.
 */
package banner.callbacks;

import static app.richmedia.wiring.RichMediaBannerTest.HTML;
import static app.richmedia.wiring.RichMediaBannerTest.client;
import static app.richmedia.wiring.RichMediaBannerTest.request;
import static app.richmedia.wiring.RichMediaBannerTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.richmedia.ad.DiRichMediaAdLayer;
import com.smaato.sdk.richmedia.ad.c_2;
import com.smaato.sdk.richmedia.mraid.RichMediaWebViewFactory;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.richmedia.wiring.RichMediaBannerTest;

@RunWith(RobolectricTestRunner.class)
public class BannerLoadingTest {
    /**
     * Views in creation order: index 0 is the first ad, index 1 the one built by the first reload.
     */
    final List<RichMediaWebView> webViews = new ArrayList<>();
    /**
     * Failures are logged by BannerError name, such as "NO_AD_AVAILABLE", and successes by short
     * fixed words.
     */
    final List<String> events = new ArrayList<>();
    BannerView banner;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        // The subclass still calls super.create, so the real view is built; it only records the
        // view before returning it.
        c_2<BannerAdPresenter> builder = RichMediaBannerTest.richMediaDi(RuntimeEnvironment.getApplication(), new RichMediaWebViewFactory() {
            @Override
            public RichMediaWebView create(Context context) {
                RichMediaWebView view = super.create(context);
                webViews.add(view);
                return view;
            }
        }).get(new AdPresenterNameShaper().shapeName(DiRichMediaAdLayer.FORMAT, BannerAdPresenter.class), c_2.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new BannerView(activity);
        activity.setContentView(banner);
        // Swapping in this builder makes every load go through the recording web view factory
        // above.
        banner.loader.presenterBuilder = builder;
        banner.setEventListener(new BannerView.EventListener() {
            @Override public void onAdLoaded(BannerView view) { events.add("loaded"); }
            @Override public void onAdFailedToLoad(BannerView view, BannerError error) { events.add(error.name()); }
            @Override public void onAdImpression(BannerView view) { events.add("impression"); }
            @Override public void onAdClicked(BannerView view) { events.add("click"); }
            @Override public void onAdTTLExpired(BannerView view) { events.add("ttl"); }
        });
    }

    /**
     * Moves the main looper's clock forward by millis and runs the tasks due by then, such as the
     * reload timer.
     */
    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Tells the view's web client that the page at this index finished loading; "loaded" is
     * asserted only after this call.
     */
    void finishPage(int index) {
        RichMediaWebView view = webViews.get(index);
        client(view).onPageFinished(view, "about:blank");
    }

    @Test
    public void loadsShowsReportsAndReloadsAfterTheInterval() {
        banner.loader.fill = new ApiAdResponse(HTML.getBytes(StandardCharsets.UTF_8));
        banner.loadAd("pub", "space", BannerAdSize.XX_LARGE_320x50);
        finishPage(0);
        assertEquals(List.of("loaded"), events);
        // One simulated second, a tap, then navigation to a landing URL leave impression and click
        // in that order.
        idle(1000);
        tap(webViews.get(0));
        client(webViews.get(0)).shouldOverrideUrlLoading(webViews.get(0), request("https://ads.test/landing"));
        assertEquals(List.of("loaded", "impression", "click"), events);

        // One second plus 59 gives 60 s after load, when the reload builds a second web view. Its
        // finished page adds a second "loaded", yet the banner keeps one child, so the new ad
        // replaces the old.
        idle(59_000);
        assertEquals(2, webViews.size());
        finishPage(1);
        assertEquals(List.of("loaded", "impression", "click", "loaded"), events);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void reportsNoFillAndBuildErrorsAndRetriesOnlyWhileAutoReloadIsOn() {
        // No fill has been set yet, so the first load reports NO_AD_AVAILABLE.
        banner.loadAd("pub", "space", BannerAdSize.XX_LARGE_320x50);
        assertEquals(List.of("NO_AD_AVAILABLE"), events);

        // An empty response body makes presenter building fail; the retry 60 s later reports
        // INTERNAL_ERROR.
        banner.loader.fill = new ApiAdResponse(new byte[0]);
        idle(60_000);
        assertEquals(List.of("NO_AD_AVAILABLE", "INTERNAL_ERROR"), events);

        // With auto-reload off, 120 s pass without any web view being created, even though a valid
        // fill is set.
        banner.setAutoReloadEnabled(false);
        banner.loader.fill = new ApiAdResponse(HTML.getBytes(StandardCharsets.UTF_8));
        idle(120_000);
        assertEquals(0, webViews.size());

        // Turning it back on gives one load within 60 s. After destroy, finishing that page and
        // idling add no further events.
        banner.setAutoReloadEnabled(true);
        idle(60_000);
        assertEquals(1, webViews.size());
        banner.destroy();
        finishPage(0);
        idle(120_000);
        assertEquals(List.of("NO_AD_AVAILABLE", "INTERNAL_ERROR"), events);
    }

    @Test
    public void strategyKeysOnIdsAndSize() {
        BannerAdTypeStrategy small = new BannerAdTypeStrategy("pub", "space", BannerAdSize.XX_LARGE_320x50);
        // The key joins the presenter name, publisher, space and a size suffix ("_0" here); a null
        // size drops the suffix. Equality and hash change with the size and the space.
        assertEquals("BannerAdPresenter_pub_space_0", small.getUniqueKey());
        assertEquals("BannerAdPresenter_pub_space", new BannerAdTypeStrategy("pub", "space", null).getUniqueKey());
        assertEquals(small, new BannerAdTypeStrategy("pub", "space", BannerAdSize.XX_LARGE_320x50));
        assertEquals(small.hashCode(), new BannerAdTypeStrategy("pub", "space", BannerAdSize.XX_LARGE_320x50).hashCode());
        assertNotEquals(small, new BannerAdTypeStrategy("pub", "space", BannerAdSize.LEADERBOARD_728x90));
        assertNotEquals(small, new BannerAdTypeStrategy("pub", "other", BannerAdSize.XX_LARGE_320x50));
    }
}
