// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the rich-media banner presenter (its obfuscated name kept). It makes the ad's
// view, starts the visibility timer, and reports impression, click, URL error and unload
// to its listener through the app's copies of the SDK's lambdas.
package com.smaato.sdk.richmedia.ad;

import android.content.Context;
import android.view.View;
import android.webkit.URLUtil;

import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.ad.BaseAdPresenter;
import com.smaato.sdk.core.appbgdetection.AppBackgroundDetector;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.richmedia.ad.tracker.RichMediaVisibilityTracker;
import com.smaato.sdk.richmedia.ad.tracker.RichMediaVisibilityTrackerCreator;
import com.smaato.sdk.richmedia.mraid.MraidConfigurator;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

import java.lang.ref.WeakReference;

import app.dispatch.BindingConsumer;
import app.richmedia.wiring.AdContentConsumer;
import app.richmedia.wiring.AdPresenterCallback;
import app.richmedia.wiring.ClickRunnable;
import app.richmedia.wiring.ErrorRunnable;
import app.richmedia.wiring.VisibilityImpressionListener;

public final class a_2 extends BaseAdPresenter implements BannerAdPresenter {
    public final Logger logger;
    public final RichMediaAdInteractor adInteractor;
    public final RichMediaVisibilityTrackerCreator trackerCreator;
    public final AppBackgroundDetector appBackgroundDetector;
    public final MraidConfigurator mraidConfigurator;
    public final OMWebViewViewabilityTracker viewabilityTracker;
    public WeakReference<BannerAdPresenter.Listener> listener = new WeakReference<>(null);
    public WeakReference<RichMediaAdContentView> contentViewRef = new WeakReference<>(null);
    public RichMediaVisibilityTracker visibilityTracker;

    public a_2(Logger logger, RichMediaAdInteractor adInteractor, RichMediaVisibilityTrackerCreator trackerCreator,
               AppBackgroundDetector appBackgroundDetector, MraidConfigurator mraidConfigurator,
               OMWebViewViewabilityTracker viewabilityTracker) {
        this.logger = logger;
        this.adInteractor = adInteractor;
        this.trackerCreator = trackerCreator;
        this.appBackgroundDetector = appBackgroundDetector;
        this.mraidConfigurator = mraidConfigurator;
        this.viewabilityTracker = viewabilityTracker;
        adInteractor.callback = new RichMediaAdInteractor.Callback() {
            @Override
            public void onImpressionTriggered() {
                Objects.onNotNull(listener.get(), new AdPresenterCallback(a_2.this, 0));
            }

            @Override
            public void onClickTriggered() {
                Objects.onNotNull(listener.get(), new AdPresenterCallback(a_2.this, 1));
            }
        };
    }

    @Override
    public View getAdContentView(Context context) {
        RichMediaAdContentView view = mraidConfigurator.createContentView(context, adInteractor.adObject, new c_2(this));
        contentViewRef = new WeakReference<>(view);
        new BindingConsumer(this, 17).accept(trackerCreator.createTracker(view, new VisibilityImpressionListener(this, 0)));
        return view;
    }

    @Override
    public void setListener(BannerAdPresenter.Listener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void release() {
        if (visibilityTracker != null) visibilityTracker.destroy();
        Objects.onNotNull(contentViewRef.get(), new AdContentConsumer(this, 0));
        contentViewRef = new WeakReference<>(null);
    }

    /** The content view's callback, holding its presenter. */
    public static final class c_2 implements RichMediaAdContentView.Callback {
        public final a_2 this$0;

        public c_2(a_2 presenter) {
            this.this$0 = presenter;
        }

        @Override
        public void onUrlClicked(String url) {
            if (URLUtil.isNetworkUrl(url)) new ClickRunnable(this, 2).run();
            else new ErrorRunnable(this, 0).run();
        }

        @Override
        public void onAdUnload() {
            new ClickRunnable(this, 0).run();
        }
    }

    public static void a(a_2 presenter, RichMediaVisibilityTracker tracker) {
        presenter.visibilityTracker = tracker;
        tracker.requestStartTracking();
    }

    public static void b(a_2 presenter, BannerAdPresenter.Listener listener) {
        listener.onAdImpressed(presenter);
        presenter.viewabilityTracker.trackImpression();
    }

    public static void h(a_2 presenter, BannerAdPresenter.Listener listener) {
        listener.onAdClicked(presenter);
    }

    public static void e(a_2 presenter) {
        presenter.adInteractor.onEvent(com.smaato.sdk.core.ad.AdStateMachine.Event.IMPRESSION);
    }

    public static void f(a_2 presenter, RichMediaAdContentView view) {
        view.destroy();
    }

    public static void g(a_2 presenter, BannerAdPresenter.Listener listener) {
        listener.onTTLExpired(presenter);
    }
}
