// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the rich-media interstitial presenter (its obfuscated name kept): interactor
// b, listener j, close button m (shown when the close timer passes), visibility tracker d. It
// reports impression (through the viewability callback) and close to its listener.
package com.smaato.sdk.richmedia.ad;

import android.widget.ImageButton;

import com.smaato.sdk.core.ad.BaseAdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.richmedia.ad.tracker.RichMediaVisibilityTracker;

import java.util.concurrent.atomic.AtomicReference;

import app.richmedia.wiring.InterstitialListenerConsumer;
import app.richmedia.wiring.ViewabilityCallback;

public final class b_2 extends BaseAdPresenter implements InterstitialAdPresenter {
    /** This presenter, as its lambdas hold it. */
    public static final class d_2 {
        public final b_2 this$0;

        public d_2(b_2 presenter) {
            this.this$0 = presenter;
        }
    }

    public final RichMediaAdInteractor b;
    public InterstitialAdPresenter.Listener j;
    public ImageButton m;
    public final AtomicReference<RichMediaVisibilityTracker> d = new AtomicReference<>();

    public b_2(RichMediaAdInteractor interactor, OMWebViewViewabilityTracker viewabilityTracker) {
        this.b = interactor;
        interactor.callback = new ViewabilityCallback(this, viewabilityTracker);
    }

    @Override
    public void onCloseClicked() {
        Objects.onNotNull(j, new InterstitialListenerConsumer(this, 0));
    }

    @Override
    public void release() {
        b.callback = null;
    }
}
