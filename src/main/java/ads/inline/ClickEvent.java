/*
 * Task that handles an adapter click on the inline view: the first valid click is recorded once,
 * and every click is forwarded to the view's listener.
 */
package ads.inline;

import events.EventPublisher;
import support.AdClickEvent;
import tasks.SafeRunnable;

public final class ClickEvent extends SafeRunnable {
    public final AdapterListener listener;

    @Override
    public final void safeRun() {
        InlineAdView inlineAdView = this.listener.inlineView;
        if (!inlineAdView.isValid()) {
            InlineAdView.LOG.a("Attempt to record a click event off main thread and/or ad has been destroyed.");
        } else if (!inlineAdView.clicked) {
            inlineAdView.clicked = true;
            inlineAdView.refresh();
            EventPublisher.publish("com.yahoo.ads.click", new AdClickEvent(inlineAdView.ad));
        }
        // Also reached when isValid failed, so the listener hears a click that was not recorded.
        InlineAdView.ViewListener viewListener = this.listener.inlineView.listener;
        if (viewListener != null) {
            viewListener.onClicked(this.listener.inlineView);
        }
    }

    public ClickEvent(AdapterListener adapterListener) {
        this.listener = adapterListener;
    }
}
