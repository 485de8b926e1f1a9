// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the rich-media ad module's DI layer: registers the banner presenter builder
// under its shaped name and builds it, its interactors, parser and web-view cache.
package com.smaato.sdk.richmedia.ad;

import com.smaato.sdk.core.ad.AdPresenterNameShaper;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.appbgdetection.AppBackgroundDetector;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.richmedia.ad.tracker.RichMediaVisibilityTrackerCreator;
import com.smaato.sdk.richmedia.mraid.MraidConfigurator;
import com.smaato.sdk.richmedia.widget.LoadedWebViewCache;

import app.richmedia.wiring.DiClassFactory;
import app.richmedia.wiring.DiObjectMapper;
import app.richmedia.wiring.HtmlLoader;
import app.richmedia.wiring.RichMediaBannerPresenter;

public final class DiRichMediaAdLayer {
    /** Builds an ad's interactor from the parsed ad. */
    public interface a_2 extends Function {
    }

    public static final String FORMAT = "RichMedia";

    public static void d(AdPresenterNameShaper shaper, String name, DiRegistry registry) {
        registry.registerFactory(shaper.shapeName(FORMAT, BannerAdPresenter.class), c_2.class, new DiClassFactory(name, shaper, 0));
    }

    public static Object e(String name, AdPresenterNameShaper shaper, DiConstructor c) {
        return new RichMediaBannerPresenter(c.get(Logger.class), c.get(RichMediaAdResponseParser.class),
                c.get(RichMediaVisibilityTrackerCreator.class), c.get(AppBackgroundDetector.class),
                c.get(MraidConfigurator.class), new DiObjectMapper(c, name, 0),
                c.get(OMWebViewViewabilityTracker.class), c.get(HtmlLoader.class), c.get(LoadedWebViewCache.class));
    }

    public static Object b(DiConstructor c, String name, RichMediaAdObject adObject) {
        return new RichMediaAdInteractor(adObject);
    }

    public static Object c(DiConstructor c, String name, RichMediaAdObject adObject) {
        return new RichMediaAdInteractor(adObject);
    }

    public static Object k(DiConstructor c) {
        return new RichMediaAdResponseParser();
    }

    public static Object i(DiConstructor c) {
        return new LoadedWebViewCache();
    }
}
