/*
 * Builds a banner presenter by passing its dependencies to the c_2 superclass, typed for
 * BannerAdPresenter. The parser, interactor factory, HTML loader and web view cache go straight
 * through. The tracker creator, background detector, MRAID configurator and viewability tracker
 * are captured by a new AdFactoryFunction, which turns each RichMediaAdInteractor into an a_2. The
 * logger goes both to the superclass and to that function.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.appbgdetection.AppBackgroundDetector;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.richmedia.ad.RichMediaAdInteractor;
import com.smaato.sdk.richmedia.ad.RichMediaAdObject;
import com.smaato.sdk.richmedia.ad.RichMediaAdResponseParser;
import com.smaato.sdk.richmedia.ad.c_2;
import com.smaato.sdk.richmedia.ad.tracker.RichMediaVisibilityTrackerCreator;
import com.smaato.sdk.richmedia.mraid.MraidConfigurator;
import com.smaato.sdk.richmedia.widget.LoadedWebViewCache;

public final class RichMediaBannerPresenter extends c_2<BannerAdPresenter> {

    public RichMediaBannerPresenter(Logger logger,
                                    RichMediaAdResponseParser adResponseParser,
                                    RichMediaVisibilityTrackerCreator trackerCreator,
                                    AppBackgroundDetector appBackgroundDetector,
                                    MraidConfigurator mraidConfigurator,
                                    Function<RichMediaAdObject, RichMediaAdInteractor> interactorFactoryFunction,
                                    OMWebViewViewabilityTracker viewabilityTracker,
                                    HtmlLoader htmlLoader,
                                    LoadedWebViewCache loadedWebViewCache) {

        // One AdFactoryFunction is made per presenter, so every a_2 built through it shares these
        // dependencies, and the superclass never receives the four captured ones directly.
        super(logger, adResponseParser, interactorFactoryFunction,
                new AdFactoryFunction(logger, trackerCreator, appBackgroundDetector, mraidConfigurator, viewabilityTracker),
                htmlLoader, loadedWebViewCache);
    }
}
