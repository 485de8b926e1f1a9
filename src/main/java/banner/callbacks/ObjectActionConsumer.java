/*
 * Supplies ready-made single-argument actions as shared Consumer constants, where the kind stored
 * in each instance decides how accept casts and uses the argument. The actions release presenters,
 * fire one listener callback, run Runnables, pass a DiRegistry to static helpers of two DI layers,
 * and step browser, image, interstitial and viewability UI objects. The constants are built once
 * in static fields, hold no per-call state and can be reused by many callers. Several kinds behave
 * the same: 1, 2 and 5 release an AdPresenter, 14 and 22 run a Runnable, and 20 and 23 hide an
 * image progress indicator.
 */
package banner.callbacks;

import android.view.View;
import android.webkit.CookieSyncManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.tracker.ImpressionDetector;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.OneTimeAction;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.notifier.Timer;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.image.ad.ImageAdInteractor;
import com.smaato.sdk.image.ui.StaticImageAdContentView;
import com.smaato.sdk.interstitial.InterstitialAdActivity$a;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;

public final class ObjectActionConsumer implements Consumer {
    public final int kind;

    /**
     * The constructor is public, so instances beyond the constants can exist; any kind outside 0
     * to 28 reaches the default branch and releases a RewardedAdPresenter.
     */
    public ObjectActionConsumer(int kind) {
        this.kind = kind;
    }

    /**
     * Each constant's kind selects its case in accept, which fixes the argument type it must
     * receive; passing another type throws ClassCastException.
     */
    public static final ObjectActionConsumer ttlExpiredAction = new ObjectActionConsumer(0);
    public static final ObjectActionConsumer releaseAction = new ObjectActionConsumer(1);
    public static final ObjectActionConsumer releaseAdAction = new ObjectActionConsumer(2);
    public static final ObjectActionConsumer loaderHideAction = new ObjectActionConsumer(3);
    public static final ObjectActionConsumer impressionAction = new ObjectActionConsumer(4);
    public static final ObjectActionConsumer releaseAdPresenterAction = new ObjectActionConsumer(5);
    public static final ObjectActionConsumer adLoaderCleanupAction = new ObjectActionConsumer(6);
    public static final ObjectActionConsumer hideBrowserProgressAction = new ObjectActionConsumer(8);
    public static final ObjectActionConsumer clearBrowserListenerAction = new ObjectActionConsumer(9);
    public static final ObjectActionConsumer startBrowserSyncAction = new ObjectActionConsumer(10);
    public static final ObjectActionConsumer browserGoBackAction = new ObjectActionConsumer(11);
    public static final ObjectActionConsumer dataCollectorAction = new ObjectActionConsumer(12);
    public static final ObjectActionConsumer firstActivityStartedAction = new ObjectActionConsumer(13);
    public static final ObjectActionConsumer runnableAction = new ObjectActionConsumer(14);
    public static final ObjectActionConsumer impressionStateAction = new ObjectActionConsumer(15);
    public static final ObjectActionConsumer oneTimeAction = new ObjectActionConsumer(16);
    public static final ObjectActionConsumer timePassedAction = new ObjectActionConsumer(17);
    public static final ObjectActionConsumer violationReporterAction = new ObjectActionConsumer(18);
    public static final ObjectActionConsumer renderProcessGoneAction = new ObjectActionConsumer(19);
    public static final ObjectActionConsumer hideImageProgressAction = new ObjectActionConsumer(20);
    public static final ObjectActionConsumer imageImpressionAction = new ObjectActionConsumer(21);
    public static final ObjectActionConsumer imageRunnableAction = new ObjectActionConsumer(22);
    public static final ObjectActionConsumer CONTENT_VIEW_ACTION = new ObjectActionConsumer(23);
    public static final ObjectActionConsumer interstitialCloseAction = new ObjectActionConsumer(24);
    public static final ObjectActionConsumer showImageButtonAction = new ObjectActionConsumer(25);
    public static final ObjectActionConsumer showInterstitialAction = new ObjectActionConsumer(26);
    public static final ObjectActionConsumer destroyInterstitialAction = new ObjectActionConsumer(27);
    public static final ObjectActionConsumer stopViewabilityAction = new ObjectActionConsumer(28);
    /**
     * Kind 29 has no case of its own and is handled by the default branch.
     */
    public static final ObjectActionConsumer releaseRewardedAction = new ObjectActionConsumer(29);

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            // Kinds 0 and 4 call instance methods on a BannerView directly, while kind 3 hands the
            // BannerView to a BannerViewLoader static helper.
            case 0:
                ((BannerView)object).onTTLExpired();
                return;
            case 1:
                ((AdPresenter)object).release();
                return;
            case 2:
                ((AdPresenter)object).release();
                return;
            case 3:
                BannerViewLoader.G((BannerView)object);
                return;
            case 4:
                ((BannerView)object).onAdImpression();
                return;
            case 5:
                ((AdPresenter)object).release();
                return;
            case 6:
                // Takes the loader's nested type d_2 rather than an AdLoader itself.
                AdLoader.e((AdLoader.d_2)object);
                return;
            case 7:
                ((CookieSyncManager)object).stopSync();
                return;
            case 8:
                SmaatoSdkBrowserActivity.i((ProgressBar)object);
                return;
            // Kinds 9 to 11 all act on the same browser helper type: clearing its field f,
            // starting sync on b.d, and calling goBack on b.e.
            case 9:
                ((com.smaato.sdk.core.browser.a_2)object).f = null;
                return;
            case 10:
                ((com.smaato.sdk.core.browser.a_2)object).b.d.startSync();
                return;
            case 11:
                // Uses the SDK's own Objects class, imported in place of java.util.Objects, to
                // check b.e before goBack is called.
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2)object).b.e).goBack();
                return;
            case 12:
                // Kinds 12 and 18 pass a DiRegistry to static helpers of the data collector and ad
                // quality violation reporter layers.
                DiDataCollectorLayer.h((DiRegistry)object);
                return;
            // Kinds 13, 15, 16, 17, 19 and 21 each fire exactly one callback on a listener, so
            // these constants can be handed to code that notifies listeners one at a time.
            case 13:
                ((ProcessLifecycleOwner.Listener)object).onFirstActivityStarted();
                return;
            // Runs the Runnable synchronously on whatever thread calls accept.
            case 14:
                ((Runnable)object).run();
                return;
            case 15:
                ((ImpressionDetector.Callback)object).onImpressionStateDetected();
                return;
            case 16:
                ((OneTimeAction.Listener)object).doAction();
                return;
            case 17:
                ((Timer.Listener)object).onTimePassed();
                return;
            case 18:
                DiAdQualityViolationReporterLayer.b((DiRegistry)object);
                return;
            case 19:
                ((BaseWebViewClient.WebViewClientCallback)object).onRenderProcessGone();
                return;
            // Passing false hides the indicator; kind 23 repeats this same call.
            case 20:
                ((StaticImageAdContentView)object).showProgressIndicator(false);
                return;
            case 21:
                ((ImageAdInteractor.Callback)object).onImpressionTriggered();
                return;
            case 22:
                ((Runnable)object).run();
                return;
            case 23:
                ((StaticImageAdContentView)object).showProgressIndicator(false);
                return;
            // Kinds 24 to 28 drive interstitial and viewability objects: a close click, making an
            // ImageButton visible, showing and destroying a network event, and stopping tracking.
            case 24:
                ((InterstitialAdPresenter)object).onCloseClicked();
                return;
            case 25:
                ImageButton imageButton = (ImageButton)object;
                int ignored = InterstitialAdActivity$a.d;
                imageButton.setVisibility(View.VISIBLE);
                return;
            case 26:
                ((SMAInterstitialNetworkEvent)object).showAd();
                return;
            case 27:
                ((SMAInterstitialNetworkEvent)object).onDestroy();
                return;
            case 28:
                ((ViewabilityTracker)object).stopTracking();
                return;
            default:
                ((RewardedAdPresenter)object).release();
        }
    }

}
