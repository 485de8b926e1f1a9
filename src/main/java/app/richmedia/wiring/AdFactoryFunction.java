/*
 * Function that builds a new a_2 from a RichMediaAdInteractor and fills the other five constructor
 * arguments from dependencies captured at construction. RichMediaBannerPresenter creates one and
 * hands it to its superclass. Each call to apply() therefore yields a fresh object that shares the
 * same logger, tracker creator, background detector, configurator and viewability tracker.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.appbgdetection.AppBackgroundDetector;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.richmedia.ad.RichMediaAdInteractor;
import com.smaato.sdk.richmedia.ad.a_2;
import com.smaato.sdk.richmedia.ad.tracker.RichMediaVisibilityTrackerCreator;
import com.smaato.sdk.richmedia.mraid.MraidConfigurator;

public final class AdFactoryFunction implements Function {

    public final Logger logger;
    public final RichMediaVisibilityTrackerCreator trackerCreator;
    public final AppBackgroundDetector appBackgroundDetector;
    public final MraidConfigurator mraidConfigurator;
    public final OMWebViewViewabilityTracker viewabilityTracker;

    public AdFactoryFunction(Logger logger,
                      RichMediaVisibilityTrackerCreator trackerCreator,
                      AppBackgroundDetector appBackgroundDetector,
                      MraidConfigurator mraidConfigurator,
                      OMWebViewViewabilityTracker viewabilityTracker) {

        this.logger = logger;
        this.trackerCreator = trackerCreator;
        this.appBackgroundDetector = appBackgroundDetector;
        this.mraidConfigurator = mraidConfigurator;
        this.viewabilityTracker = viewabilityTracker;
    }

    @Override
    public final Object apply(Object adInteractor) {
        // The argument must be a RichMediaAdInteractor, and it goes second in the a_2 constructor,
        // after the logger.
        return new a_2(logger, (RichMediaAdInteractor) adInteractor, trackerCreator, appBackgroundDetector, mraidConfigurator, viewabilityTracker);
    }
}
