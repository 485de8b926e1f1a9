/*
 * Maps one integer action id to one fixed operation on whatever object is passed to accept, so a
 * single Consumer class can stand in for many small one-argument callbacks. Callers pick one of
 * the shared static instances, or build one with an id, and hand it to code that takes a Consumer.
 * When accept runs, it casts the value to the type that id expects and then either calls one
 * method on it or passes it to a static helper. The instance keeps no state other than its id. A
 * value of the wrong type for the id fails with ClassCastException at the cast.
 */
package app.dispatch;

import android.content.ClipData;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.ad.DiAdLayer;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.csm.CsmAdInteractor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreLightModuleInterface;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.network.DiNetworkLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.repository.DiAdRepository;
import com.smaato.sdk.core.resourceloader.DiResourceLoaderLayer;
import com.smaato.sdk.core.tracker.VisibilityTrackerListener;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.notifier.Timer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.core.webview.WebViewHelperUtil;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;
import com.smaato.sdk.rewarded.framework.RewardedAdModuleInterface;

public final class ActionConsumer implements Consumer {
    /**
     * Each constant fixes an id from the switch in accept. Ids 6 and 13 have no constant here and
     * can only be reached through the public constructor.
     */
    public static final ActionConsumer destroyNetworkEvent = new ActionConsumer(0);
    public static final ActionConsumer bannerAdLoaded = new ActionConsumer(1);
    public static final ActionConsumer bannerAdLoadedRetry = new ActionConsumer(2);
    public static final ActionConsumer registerAdLayer = new ActionConsumer(3);
    public static final ActionConsumer closeBrowser = new ActionConsumer(4);
    public static final ActionConsumer registerBrowserLayer = new ActionConsumer(5);
    public static final ActionConsumer hideBrowserProgress = new ActionConsumer(7);
    public static final ActionConsumer resetWebView = new ActionConsumer(8);
    public static final ActionConsumer copyLink = new ActionConsumer(9);
    public static final ActionConsumer reloadBrowser = new ActionConsumer(10);
    public static final ActionConsumer openLinkInBackground = new ActionConsumer(11);
    public static final ActionConsumer impressionTriggered = new ActionConsumer(12);
    public static final ActionConsumer registerCoreLight = new ActionConsumer(14);
    public static final ActionConsumer lastActivityStopped = new ActionConsumer(15);
    public static final ActionConsumer runRunnable = new ActionConsumer(16);
    public static final ActionConsumer registerLocationAware = new ActionConsumer(17);
    public static final ActionConsumer registerNetworkLayer = new ActionConsumer(18);
    public static final ActionConsumer registerAdRepository = new ActionConsumer(19);
    public static final ActionConsumer registerResourceLoader = new ActionConsumer(20);
    public static final ActionConsumer visibilityHappen = new ActionConsumer(21);
    public static final ActionConsumer timePassed = new ActionConsumer(22);
    public static final ActionConsumer timePassedRetry = new ActionConsumer(23);
    public static final ActionConsumer registerWebViewLayer = new ActionConsumer(24);
    public static final ActionConsumer registerIahbModule = new ActionConsumer(25);
    public static final ActionConsumer releasePresenter = new ActionConsumer(26);
    public static final ActionConsumer trackLoaded = new ActionConsumer(27);
    public static final ActionConsumer showRewardedAd = new ActionConsumer(28);
    public static final ActionConsumer showRewardedAdRetry = new ActionConsumer(28);
    /**
     * Id 29 has no case label of its own, so it reaches the default branch, which hands the value
     * to RewardedAdModuleInterface.c.
     */
    public static final ActionConsumer registerRewardedModule = new ActionConsumer(29);

    /**
     * Selects the branch taken in accept. It is final, so an instance always performs the same
     * action.
     */
    public final int actionId;


    public ActionConsumer(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public final void accept(Object value) {
        // Each branch reads value as exactly one type. A null value makes the branches that call a
        // method on value throw NullPointerException.
        switch (actionId) {

            case 0:
                ((SMABannerNetworkEvent) value).onDestroy();
                break;

            case 1:
                ((BannerView) value).onAdLoaded();
                break;

            // Ids 1 and 2 run the same call, as do ids 12 and 13 and ids 22 and 23. Within each
            // pair the branches differ only in the id that selects them.
            case 2:
                ((BannerView) value).onAdLoaded();
                break;

            // Ids 3, 5, 14, 17 through 20, 24, 25 and the default branch all expect a DiRegistry.
            // Each forwards it unchanged to a static method of the class named in that case.
            case 3:
                DiAdLayer.q((DiRegistry) value);
                break;

            case 4:
                ((BrowserView) value).closeBrowser();
                break;

            case 5:
                DiBrowserLayer.e((DiRegistry) value);
                break;

            // Not exposed as a constant; only an instance built with new ActionConsumer(6) runs
            // this branch.
            case 6:
                ((CookieSyncManager) value).sync();
                break;

            case 7:
                SmaatoSdkBrowserActivity.h((ProgressBar) value);
                break;

            case 8:
                WebViewHelperUtil.resetAndDestroyWebViewSafely((WebView) value);
                break;

            // value must be the browser a_2 object. Its field b supplies the model, and the
            // model's field g becomes the copied text.
            case 9:
                com.smaato.sdk.core.browser.a_2 browserPresenter = (com.smaato.sdk.core.browser.a_2) value;
                BrowserModel browserModel = browserPresenter.b;
                // When g is null the code only logs an error; it does not return, so the clipboard
                // and debug steps below still run.
                if (browserModel.g == null) {
                    browserModel.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called");
                }
                // Builds the clip with a null label. e on the a_2 object is the clipboard target,
                // and a is the logger used for the debug message.
                ClipData clip = ClipData.newPlainText(null, browserModel.g);
                browserPresenter.e.setPrimaryClip(clip);
                browserPresenter.a.debug(LogDomain.BROWSER, "Link copied");
                break;

            case 10:
                // Reload goes through the model's e field after the Objects.requireNonNull check.
                // The a_2 object's own fields are not used in this branch.
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) value).b.e).reload();
                break;

            case 11:
                com.smaato.sdk.core.browser.a_2 browserPresenter2 = (com.smaato.sdk.core.browser.a_2) value;
                // Nothing happens unless field f on the a_2 object is set. f is the object whose
                // closeBrowser is called after the hand-off.
                if (browserPresenter2.f != null) {
                    BrowserModel browserModel2 = browserPresenter2.b;
                    if (browserModel2.g == null) {
                        browserModel2.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called");
                    }
                    String urlToLoad = browserModel2.g;
                    // The text is passed to d.handleUrlOnBackGround with both remaining arguments
                    // null. The browser is closed only when g held a value, so a null g means an
                    // error log and nothing else.
                    if (urlToLoad != null) {
                        browserPresenter2.d.handleUrlOnBackGround(urlToLoad, null, null);
                        browserPresenter2.f.closeBrowser();
                    }
                }
                break;

            case 12:
                ((CsmAdInteractor.Callback) value).onImpressionTriggered();
                break;

            case 13:
                ((CsmAdInteractor.Callback) value).onImpressionTriggered();
                break;

            case 14:
                CoreLightModuleInterface.n((DiRegistry) value);
                break;

            case 15:
                ((ProcessLifecycleOwner.Listener) value).onLastActivityStopped();
                break;

            case 16:
                ((Runnable) value).run();
                break;

            case 17:
                DiLocationAware.d((DiRegistry) value);
                break;

            case 18:
                DiNetworkLayer.g((DiRegistry) value);
                break;

            case 19:
                DiAdRepository.a((DiRegistry) value);
                break;

            case 20:
                DiResourceLoaderLayer.a((DiRegistry) value);
                break;

            case 21:
                ((VisibilityTrackerListener) value).onVisibilityHappen();
                break;

            case 22:
                ((Timer.Listener) value).onTimePassed();
                break;

            case 23:
                ((Timer.Listener) value).onTimePassed();
                break;

            case 24:
                DiWebViewLayer.b((DiRegistry) value);
                break;

            case 25:
                IahbModuleInterface.b((DiRegistry) value);
                break;

            case 26:
                ((InterstitialAdPresenter) value).release();
                break;

            case 27:
                ((ViewabilityTracker) value).trackLoaded();
                break;

            case 28:
                ((SMARewardedNetworkEvent) value).showAd();
                break;

            // Any id without its own case lands here: 29, any id above 28, and any negative id.
            default:
                RewardedAdModuleInterface.c((DiRegistry) value);
                break;
        }
    }
}
