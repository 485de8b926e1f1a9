/*
 * Passes a click on one native component from the wrapped ad's listener to the owning NativeAd2's
 * listener as a posted task, and does nothing when no listener is set.
 */
package nativead;

import app.nativeads.NativeComponent;
import tasks.SafeRunnable;

public final class ClickNotifyTask extends SafeRunnable {
    public final NativeAd2.AdListenerWrapper adHolder;
    public final NativeComponent component;

    public ClickNotifyTask(NativeAd2.AdListenerWrapper adHolder, NativeComponent component) {
        this.adHolder = adHolder;
        this.component = component;
    }

    @Override
    public void safeRun() {
        // The listener is read when the task runs, not when it is built, so a listener replaced or
        // cleared in the meantime is respected.
        final NativeAd2 nativeAd = this.adHolder.owner;
        final NativeAd2.NativeAdListener listener = nativeAd.listener;
        if (listener != null) {
            listener.onClicked(nativeAd, this.component);
        }
    }
}
