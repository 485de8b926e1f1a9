/*
 * Runnable that acts on the outer presenter reached through presenterRef.this$0 and chooses its
 * work by actionType. Type 0 reports an unload to the banner listener, and type 1 passes the
 * content view to CONTENT_VIEW_CONSUMER. Every other type does the same view step and then sends a
 * CLICK event to the ad interactor unless the app is in the background.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.ad.AdStateMachine;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.richmedia.ad.a_2;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

import app.consumers.ViewConsumers;

public final class ClickRunnable implements Runnable {

    public final int actionType;
    public final a_2.c_2 presenterRef;

    public ClickRunnable(a_2.c_2 presenterRef, int actionType) {
        this.actionType = actionType;
        this.presenterRef = presenterRef;
    }

    @Override
    public final void run() {

        switch (actionType) {
            case 0:
                // The listener is held by reference, and onNotNull skips the call when get()
                // returns null; ListenerErrorConsumer of kind 1 calls onAdUnload.
                Objects.onNotNull((BannerAdPresenter.Listener) presenterRef.this$0.listener.get(), new ListenerErrorConsumer(presenterRef, 1));
                return;
            case 1:
                Objects.onNotNull((RichMediaAdContentView) presenterRef.this$0.contentViewRef.get(), ViewConsumers.CONTENT_VIEW_CONSUMER);
                return;
            default:
                // The view step runs first and even when the app is in the background, so only the
                // CLICK event depends on that check.
                Objects.onNotNull((RichMediaAdContentView) presenterRef.this$0.contentViewRef.get(), ViewConsumers.CONTENT_VIEW_CONSUMER);
                if (presenterRef.this$0.appBackgroundDetector.isAppInBackground()) {
                    presenterRef.this$0.logger.info(LogDomain.AD, "skipping click event, because app is in background");
                } else {
                    presenterRef.this$0.adInteractor.onEvent(AdStateMachine.Event.CLICK);
                }
        }
    }
}
