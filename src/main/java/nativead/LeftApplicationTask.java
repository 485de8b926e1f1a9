/*
 * Tells the owning NativeAd2's listener that the ad left the application; the listener is read at
 * run time and the call is skipped when none is set.
 */
package nativead;

import tasks.SafeRunnable;

public final class LeftApplicationTask extends SafeRunnable {
    public final NativeAd2.AdListenerWrapper adHolder;

    public LeftApplicationTask(NativeAd2.AdListenerWrapper adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void safeRun() {
        final NativeAd2 nativeAd2 = adHolder.owner;
        final NativeAd2.NativeAdListener listener = nativeAd2.listener;
        if (listener != null) {
            listener.onAdLeftApplication(nativeAd2);
        }
    }
}
