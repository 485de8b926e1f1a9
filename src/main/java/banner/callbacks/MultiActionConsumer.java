/*
 * Packs fifteen two-input callbacks into one Consumer type: each instance stores two values at
 * construction and, when accept receives a third, combines all three according to kind. Most kinds
 * forward straight to a static helper in another SDK class, covering banner errors, ad loader
 * listeners, viewability, web view errors, dependency registration, and VAST parsing and tracking.
 * Kinds 3, 4, 7 and 8 do their work inline: they call a reporter, cancel a handler task, post a
 * rewarded event to the UI thread and build resize parameters.
 */
package banner.callbacks;

import android.graphics.Rect;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.AdLoaderException;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.VideoProps;
import com.smaato.sdk.core.ub.UbErrorReporting;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.image.ad.DiImageAdLayer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.VastBeaconEvent;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.List;
import java.util.Objects;

import tasks.DispatchRunnable;
import com.smaato.sdk.core.openmeasurement.AdEvents;
import adevents.AdEventSource;

public final class MultiActionConsumer implements Consumer {
    public final int kind;

    public MultiActionConsumer(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final Object first;
    public final Object second;

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                // Casts happen only inside accept, so a kind constructed with the wrong argument
                // types fails with ClassCastException when accept runs, not when the consumer is
                // created.
                BannerView.g((BannerView)this.first, (BannerError)this.second, (BannerView.EventListener)object);
                return;
            case 1:
                AdLoader.c((AdLoader)this.first, (Exception)this.second, (AdLoader.Listener)object);
                return;
            case 2:
                OMVideoViewabilityTracker.a((OMVideoViewabilityTracker)this.first, (VideoProps)this.second, (AdEvents)object);
                return;
            case 3:
                // The incoming object is the reporter; only the exception's error type, not the
                // exception itself, is passed along with the stored parameter.
                AdLoaderException adLoaderException = (AdLoaderException)this.first;
                UbErrorReporting.Param param = (UbErrorReporting.Param)this.second;
                ((UbErrorReporting)object).report(adLoaderException.getErrorType(), param);
                return;
            case 4:
                scheduling.HandlerScheduler scheduler = (scheduling.HandlerScheduler)this.first;
                Handler handler = (Handler)this.second;
                Runnable runnable = (Runnable)object;
                // Fails with NullPointerException on a null scheduler before the handler is
                // touched, so the pending callback then stays in place.
                Objects.requireNonNull(scheduler);
                // The runnable is removed from the handler before pendingTask is cleared, leaving
                // the scheduler with no reference to a task that can no longer run.
                handler.removeCallbacks(runnable);
                scheduler.pendingTask = null;
                return;
            case 5:
                BaseWebViewClient.e((WebResourceError)this.first, (WebResourceRequest)this.second, (BaseWebViewClient.WebViewClientCallback)object);
                return;
            case 6:
                DiImageAdLayer.b((AdPresenterNameShaper)this.first, (String)this.second, (DiRegistry)object);
                return;
            case 7:
                AdEventSource adEventSource = (AdEventSource)this.first;
                AdPresenter adPresenter = (AdPresenter)this.second;
                EventListener eventListener = (EventListener)object;
                Objects.requireNonNull(adEventSource);
                // The listener callback does not run on the calling thread; a DispatchRunnable of
                // kind 9 carrying source, listener and presenter is posted to the UI thread
                // instead.
                Threads.runOnUi(new DispatchRunnable(adEventSource, eventListener, adPresenter, 9));
                return;
            case 8:
                // The incoming object must itself be a Consumer; it receives ResizeParams built
                // from the stored rectangles in first, second order.
                Rect firstRect = (Rect)this.first;
                Rect secondRect = (Rect)this.second;
                ((Consumer)object).accept(new ResizeParams(firstRect, secondRect));
                return;
            case 9:
                VideoModuleInterface.Y((VideoModuleInterface)this.first, (AdPresenterNameShaper)this.second, (DiRegistry)object);
                return;
            // Kinds 10 to 13 pass VAST parsing results and errors on to parser or tracker helpers;
            // the accepted object is a Consumer in kind 11 but an Exception or ParseResult in the
            // other three.
            case 10:
                ArrayXmlClassParser.b((ArrayXmlClassParser)this.first, (List)this.second, (Exception)object);
                return;
            case 11:
                RegistryXmlParser.a((String)this.first, (Exception)this.second, (Consumer)object);
                return;
            case 12:
                VerificationParser.d((List)this.first, (List)this.second, (ParseResult)object);
                return;
            case 13:
                VastBeaconTracker.a((VastBeaconTracker)this.first, (VastBeaconEvent)this.second, (Exception)object);
                return;
            default:
                // Kind 14, and any kind not matched above, passes a VastElementException and a
                // presenter listener to VastElementPresenterImpl.b.
                VastElementPresenterImpl.b((VastElementPresenterImpl)this.first, (VastElementException)this.second, (VastElementPresenter.Listener)object);
        }
    }
}
