/*
 * Drives the rich-media banner flow under Robolectric. richMediaDi fills a DI registry the way the
 * SDK's modules would, and setUp takes a banner presenter builder from it. Each test feeds an ad
 * response, ends the page load by calling the web view's client directly, then shows the ad in an
 * activity while a listener records its callbacks into a list. The web view factory is wrapped so
 * each view it creates lands in webViews, which lets a test reach the exact view the builder
 * loaded. The build result arrives through the builder's listener into built, so tests read it
 * only after the page-load callback.
 */
package app.richmedia.wiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.core.appbgdetection.AppBackgroundDetector;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.flow.Schedulers;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.richmedia.ad.DiRichMediaAdLayer;
import com.smaato.sdk.richmedia.ad.a_2;
import com.smaato.sdk.richmedia.ad.c_2;
import com.smaato.sdk.richmedia.framework.RichMediaModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.RichMediaWebViewFactory;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.dispatch.BindingConsumer;
import app.dispatch.BoundCallbackConsumer;

@RunWith(RobolectricTestRunner.class)
public class RichMediaBannerTest {
    /**
     * Tests compare the loaded data against this exact string, and they navigate to the same URL
     * its single link carries.
     */
    public static final String HTML = "<html><body><a href='https://ads.test/landing'>ad</a></body></html>";

    /**
     * Filled by the factory override in setUp, in creation order. Index 0 is the view the builder
     * loaded, and the size check after show() proves no second view was made.
     */
    final List<RichMediaWebView> webViews = new ArrayList<>();
    /**
     * Listener callbacks as short tags in arrival order, so comparing against List.of(...) checks
     * both which events fired and their order.
     */
    final List<String> events = new ArrayList<>();
    /**
     * Holds whatever the last build reported: the presenter on success or the Throwable on error.
     * It stays null until the page load resolves the build.
     */
    Object built;
    c_2<BannerAdPresenter> builder;
    /**
     * One recorder per test instance. It is attached to the presenter in show() and appends to
     * events whenever it is called.
     */
    final BannerAdPresenter.Listener listener = recorder();
    ActivityController<Activity> activity;
    RichMediaAdContentView view;

    /** The SDK's DI as a module would fill it: the rich-media layers, the logger, the app. */
    public static DiConstructor richMediaDi(Application app, RichMediaWebViewFactory webViewFactory) {
        AdPresenterNameShaper shaper = new AdPresenterNameShaper();
        DiRegistry registry = new DiRegistry();
        // The lookup key in setUp is built by a fresh AdPresenterNameShaper, so both shapers must
        // produce the same name for the builder to be found.
        new DiRegistrar(shaper, "richmedia", 0).accept(registry);
        registry.registerFactory(Application.class, c -> app);
        registry.registerFactory(Logger.class, c -> new Logger());
        // Schedulers built this way run each task inline on the calling thread, so SDK work
        // finishes inside the test's own calls.
        registry.registerFactory(Schedulers.class, c -> new Schedulers(Runnable::run));
        // A single detector is created up front and returned on every lookup, so all components
        // that ask for it share one foreground and background state.
        AppBackgroundDetector detector = new AppBackgroundDetector(app);
        registry.registerFactory(AppBackgroundDetector.class, c -> detector);
        ActionDispatcher.REGISTER_DI_RICHMEDIA.accept(registry);
        // Registered from the parameter, so setUp can pass in a factory that records each view it
        // creates.
        registry.registerFactory(RichMediaWebViewFactory.class, c -> webViewFactory);
        new BindingConsumer(new RichMediaLightModuleInterface(), 20).accept(registry);
        new BoundCallbackConsumer(new RichMediaModuleInterface(), 22).accept(registry);
        return new DiConstructor(registry);
    }

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() {
        // The anonymous subclass lets the real factory create the view and only records the
        // result.
        DiConstructor di = richMediaDi(RuntimeEnvironment.getApplication(), new RichMediaWebViewFactory() {
            @Override
            public RichMediaWebView create(android.content.Context context) {
                RichMediaWebView view = super.create(context);
                webViews.add(view);
                return view;
            }
        });
        // Looks up the banner presenter builder under the shaped name. The raw c_2 class literal
        // is why unchecked warnings are suppressed.
        builder = di.get(new AdPresenterNameShaper().shapeName(DiRichMediaAdLayer.FORMAT, BannerAdPresenter.class), c_2.class);
    }

    /**
     * The body is wrapped as UTF-8 bytes. Success and error both write to built, so a test tells
     * them apart by the type it finds there.
     */
    void build(String body) {
        builder.buildAdPresenter(new ApiAdResponse(body.getBytes(StandardCharsets.UTF_8)), new c_2.Listener<BannerAdPresenter>() {
            @Override public void onAdPresenterBuildSuccess(BannerAdPresenter presenter) { built = presenter; }
            @Override public void onAdPresenterBuildError(Throwable error) { built = error; }
        });
    }

    /**
     * Reads back the WebViewClient the SDK installed, through Robolectric's shadow, so tests can
     * fire page and navigation callbacks by hand.
     */
    public static WebViewClient client(RichMediaWebView view) {
        return shadowOf(view).getWebViewClient();
    }

    /**
     * A main-frame GET request with the gesture flag set and no headers. Only the URL differs
     * between calls.
     */
    public static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    public static void tap(View view) {
        // Both events share one timestamp and the point (1, 1), giving a zero-length press near
        // the view's top-left corner. The last argument is the meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Shows the built ad in a started activity, its listener recording the events. */
    a_2 show() {
        // Only valid after a successful build. After a build error, built holds a Throwable and
        // this cast throws.
        a_2 presenter = (a_2) built;
        presenter.setListener(listener);
        // setup() takes the activity through create, start and resume, so the ad is shown in a
        // foreground activity.
        activity = Robolectric.buildActivity(Activity.class).setup();
        view = (RichMediaAdContentView) presenter.getAdContentView(activity.get());
        activity.get().setContentView(view);
        return presenter;
    }

    BannerAdPresenter.Listener recorder() {
        return new BannerAdPresenter.Listener() {
            @Override public void onAdError(BannerAdPresenter p) { events.add("error"); }
            @Override public void onAdClicked(BannerAdPresenter p) { events.add("click"); }
            @Override public void onAdImpressed(BannerAdPresenter p) { events.add("impression"); }
            @Override public void onAdUnload(BannerAdPresenter p) { events.add("unload"); }
            @Override public void onTTLExpired(BannerAdPresenter p) { events.add("ttl"); }
        };
    }

    @Test
    public void loadsTheHtmlShowsItAndReportsImpressionAfterTheTimerAndClicks() {
        build(HTML);
        RichMediaWebView loaded = webViews.get(0);
        // The builder loads the response body unchanged into the first web view it creates.
        assertEquals(HTML, shadowOf(loaded).getLastLoadDataWithBaseURL().data);
        // No result yet, because the build waits for the page to finish.
        assertNull(built);
        // Finishing the page load is what completes the build.
        client(loaded).onPageFinished(loaded, "about:blank");
        assertTrue(built instanceof a_2);

        a_2 presenter = show();
        // show() reuses the preloaded web view instead of creating another one, as the size check
        // confirms.
        assertSame(loaded, view.webView);
        assertEquals(1, webViews.size());

        // Nothing is reported after 500 ms. Exactly one impression appears once 1000 ms have
        // passed in total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of(), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("impression"), events);
        assertTrue(presenter.viewabilityTracker.impressionTracked);

        // A tap before the navigation makes it user-driven, so it counts as a click and the
        // progress bar is shown.
        tap(loaded);
        client(loaded).shouldOverrideUrlLoading(loaded, request("https://ads.test/landing"));
        assertEquals(List.of("impression", "click"), events);
        assertEquals(View.VISIBLE, view.progressBar.getVisibility());

        // Five more seconds add no events, so the impression and the click are each reported once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("impression", "click"), events);
    }

    @Test
    public void dropsClicksInTheBackgroundAndRedirectsWithoutATapAndReportsABadUrl() {
        build(HTML);
        RichMediaWebView loaded = webViews.get(0);
        client(loaded).onPageFinished(loaded, "about:blank");
        show();

        // A navigation with no tap before it reports nothing.
        client(loaded).shouldOverrideUrlLoading(loaded, request("https://ads.test/redirect"));
        assertEquals(List.of(), events);

        tap(loaded);
        // Stopping the activity sends the app to the background. A tapped navigation then reports
        // no click, though the progress bar is still shown.
        activity.stop();
        client(loaded).shouldOverrideUrlLoading(loaded, request("https://ads.test/landing"));
        assertEquals(List.of(), events);
        assertEquals(View.VISIBLE, view.progressBar.getVisibility());

        activity.start();
        // Back in the foreground, a javascript: URL produces an error event and hides the progress
        // bar again.
        client(loaded).shouldOverrideUrlLoading(loaded, request("javascript:void(0)"));
        assertEquals(List.of("error"), events);
        assertEquals(View.GONE, view.progressBar.getVisibility());
    }

    @Test
    public void reportsAnEmptyResponseAndAFailedPageAsBuildErrors() {
        // An empty body fails the build with IllegalArgumentException before any web view is
        // created.
        build("");
        assertTrue(built instanceof IllegalArgumentException);
        assertTrue(webViews.isEmpty());

        build(HTML);
        RichMediaWebView loaded = webViews.get(0);
        // A load error on the page becomes an IOException build error and clears the view's
        // callback.
        client(loaded).onReceivedError(loaded, request("about:blank"), null);
        assertTrue(built instanceof java.io.IOException);
        assertNull(loaded.callback);
    }
}
