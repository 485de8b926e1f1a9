// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): drives one rich-media ad: an impression is triggered once, each click is passed on.
package com.smaato.sdk.richmedia.ad;

import com.smaato.sdk.core.ad.AdStateMachine;

public class RichMediaAdInteractor {
    /** Set while a step waits to run. */
    public final java.util.concurrent.atomic.AtomicBoolean e = new java.util.concurrent.atomic.AtomicBoolean();
    public interface Callback {
        void onImpressionTriggered();
        void onClickTriggered();
    }

    public final RichMediaAdObject adObject;
    public Callback callback;
    private boolean impressed;

    public RichMediaAdInteractor(RichMediaAdObject adObject) {
        this.adObject = adObject;
    }

    public void onEvent(AdStateMachine.Event event) {
        if (callback == null) return;
        if (event == AdStateMachine.Event.IMPRESSION) {
            if (!impressed) {
                impressed = true;
                callback.onImpressionTriggered();
            }
        } else {
            callback.onClickTriggered();
        }
    }
}
