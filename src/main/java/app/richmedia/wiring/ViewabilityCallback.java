/*
 * Interactor callback that reacts to an impression by passing the presenter's j field, when it is
 * non-null, to an EventConsumer of kind 6 built from the presenter and the viewability tracker.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.richmedia.ad.RichMediaAdInteractor;
import com.smaato.sdk.richmedia.ad.b_2;

import app.callbacks.EventConsumer;

public final class ViewabilityCallback implements RichMediaAdInteractor.Callback {

    public final b_2 presenter;
    public final OMWebViewViewabilityTracker viewabilityTracker;

    public ViewabilityCallback(b_2 presenter,
                        OMWebViewViewabilityTracker viewabilityTracker) {
        this.presenter = presenter;
        this.viewabilityTracker = viewabilityTracker;
    }

    @Override
    public final void onImpressionTriggered() {
        // A new EventConsumer is built on each impression, and nothing happens if j is null.
        Objects.onNotNull(presenter.j, new EventConsumer(presenter, viewabilityTracker, 6));
    }
}
