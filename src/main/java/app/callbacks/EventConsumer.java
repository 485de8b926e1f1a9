/*
 * Bundles two captured values with a kind chosen at construction, and on accept casts them and the
 * incoming object to the types that kind needs before forwarding to one SDK call. The branches
 * cover ad load success, browser redirects, error reporting, CSM module registration, rewarded
 * event dispatch, impression tracking, MRAID handling and VAST parsing and tracking. Kinds 0 to 11
 * are matched explicitly, and any other value goes to VastEventTracker.a. All fields are final, so
 * every accept on one instance uses the same captured values.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.AdLoaderException;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.ub.UbErrorReporting;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.csm.InterstitialCsmModuleInterface;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.csm.RewardedCsmModuleInterface;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$b;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VastBeaconParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

import java.util.List;

import adevents.AdEventSource;

public final class EventConsumer implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            // @formatter:off
            case 0: {
                // The loader reported to the listener is the one reached through the captured
                // object's this$0 field, and the captured presenter is passed as the result.
                final AdLoader.c_2 loader = (AdLoader.c_2) first;
                ((AdLoader.Listener) obj).onAdLoadSuccess(loader.this$0, (AdPresenter) second);
                break;
            }
            case 1: {
                final a_2$a callback = (a_2$a) first;
                final Intent intent = (Intent) second;
                final BrowserView view = (BrowserView) obj;
                // The intent is logged under the browser domain before the redirect is attempted.
                callback.this$0.a.debug(LogDomain.BROWSER, "Redirecting to the external app: %s", intent.toString());
                view.redirectToExternalApp(intent);
                break;
            }
            case 2: {
                // Only the error type of the captured exception is reported, alongside the
                // captured parameter object.
                final AdLoaderException exception = (AdLoaderException) first;
                ((UbErrorReporting) obj).report(exception.getErrorType(), (UbErrorReporting.Param) second);
                break;
            }
            // In kinds 3 and 5 the accepted object is the DI registry, passed last after the
            // module and the name shaper.
            case 3: InterstitialCsmModuleInterface.d((InterstitialCsmModuleInterface) first, (AdPresenterNameShaper) second, (DiRegistry) obj);
                                    break;
            case 4: {
                final AdEventSource source = (AdEventSource) first;
                final AdPresenter presenter = (AdPresenter) second;
                final EventListener listener = (EventListener) obj;
                // The listener is reached on the UI thread. DispatchRunnable receives source, listener,
                // presenter, which is not the order they were read.
                Threads.runOnUi(new tasks.DispatchRunnable(source, listener, presenter, 9));
                break;
            }
            case 5: RewardedCsmModuleInterface.d((RewardedCsmModuleInterface) first, (AdPresenterNameShaper) second, (DiRegistry) obj);
                                    break;
            case 6: {
                final com.smaato.sdk.richmedia.ad.b_2 presenter = (com.smaato.sdk.richmedia.ad.b_2) first;
                final OMWebViewViewabilityTracker tracker = (OMWebViewViewabilityTracker) second;
                final AdPresenter.Listener listener = (InterstitialAdPresenter.Listener) obj;
                // The listener hears of the impression before the viewability tracker records it.
                listener.onAdImpressed(presenter);
                tracker.trackImpression();
                break;
            }
            // Both captured strings go first and the accepted BiConsumer goes last.
            case 7: MraidPresenterImpl.a(   (String)               first, (String)                 second, (BiConsumer)             obj);   break;
            case 8: {
                final MraidPresenterImpl$a callback = (MraidPresenterImpl$a) first;
                final View view = (RichMediaAdContentView) obj;
                // This is the same orientation step as kind 2 of AdResponseConsumer, but no expand
                // request follows it.
                callback.this$0.orientationManager.applyOrientationProperties(view.getContext(), (MraidOrientationProperties) second);
                break;
            }
            case 9: {
                // The url is the captured string, while the clicked flag is read from the client's
                // this$0 at accept time rather than captured.
                final RichMediaWebView$b client = (RichMediaWebView$b) first;
                ((RichMediaWebView.Callback) obj).handleMraidUrl((String) second, client.this$0.clicked);
                break;
            }
            // In kinds 10, 11 and the default branch, the accepted object is passed as the last
            // argument after both captured values.
            case 10: VastBeaconParser.a(    (VastBeaconParser)     first, (List)                   second, (Exception)              obj);   break;
            case 11: VerificationParser.c(  (Verification.Builder) first, (List)                   second, (ParseResult)            obj);   break;
            default: VastEventTracker.a(    (VastEventTracker)     first, (PlayerState)            second, (List)                   obj);
                                    break;
            // @formatter:on
        }
    }

    /**
     * The constructor takes the two captured values first and the selector last.
     */
    public EventConsumer(final Object p0, final Object p1, final int idx) {
        kind = idx;
        first = p0;
        second = p1;
    }
}
