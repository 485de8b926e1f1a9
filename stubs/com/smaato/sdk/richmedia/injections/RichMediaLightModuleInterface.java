// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the rich-media light module; builds the web-view factory, the HTML loader,
// the visibility tracker maker (one second of visibility) and the OM tracker.
package com.smaato.sdk.richmedia.injections;

import android.app.Application;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.flow.Schedulers;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.richmedia.ad.RichMediaAdResponseParser;
import com.smaato.sdk.richmedia.ad.tracker.RichMediaVisibilityTrackerCreator;
import com.smaato.sdk.richmedia.mraid.RichMediaWebViewFactory;
import com.smaato.sdk.richmedia.widget.LoadedWebViewCache;

import aldavik.DiComponentFactory;
import app.richmedia.wiring.HtmlLoader;
import app.richmedia.wiring.WebViewHtmlLoader;

public final class RichMediaLightModuleInterface {
    public static final long VISIBILITY_TIME_MILLIS = 1000;

    public static void a(RichMediaLightModuleInterface module, DiRegistry registry) {
        f(registry);
    }

    /** Registers the rich-media ad layer's parser and its one web-view cache (the presenter builder's and the MRAID configurator's). */
    public static void h(RichMediaLightModuleInterface module, DiRegistry registry) {
        registry.registerFactory(RichMediaAdResponseParser.class, DiComponentFactory.richMediaAd);
        registry.registerSingletonFactory(LoadedWebViewCache.class, DiComponentFactory.richMediaAdCache);
    }

    /** Registers the module's parts. */
    public static void f(DiRegistry registry) {
        registry.registerFactory(RichMediaWebViewFactory.class, DiComponentFactory.richMediaLight);
        registry.registerFactory(HtmlLoader.class, DiComponentFactory.richMediaLightCache);
        registry.registerFactory(RichMediaVisibilityTrackerCreator.class, DiComponentFactory.richMediaLightOverlay);
        registry.registerFactory(OMWebViewViewabilityTracker.class, DiComponentFactory.richMediaLightPlayer);
    }

    public static Object e(DiConstructor c) {
        return new RichMediaWebViewFactory();
    }

    public static Object o(DiConstructor c) {
        return new WebViewHtmlLoader(c.get(Application.class), c.get(Schedulers.class), c.get(RichMediaWebViewFactory.class), null);
    }

    public static Object m(DiConstructor c) {
        return new RichMediaVisibilityTrackerCreator(VISIBILITY_TIME_MILLIS);
    }

    public static Object l(DiConstructor c) {
        return new OMWebViewViewabilityTracker();
    }
}
