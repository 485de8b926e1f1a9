// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): drives one rich-media ad: an impression is triggered once, each click is passed on.
package com.smaato.sdk.richmedia.ad;

import com.smaato.sdk.core.ad.AdStateMachine;

import java.util.concurrent.atomic.AtomicReference;

public class RichMediaAdInteractor {
    public interface Callback {
        void onImpressionTriggered();
        default void onClickTriggered() {
        }
    }

    public final RichMediaAdObject adObject;
    public Callback callback;
    public final AtomicReference<Boolean> e = new AtomicReference<>(Boolean.FALSE);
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
