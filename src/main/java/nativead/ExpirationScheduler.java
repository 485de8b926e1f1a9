/*
 * Arms a one-shot timer on the main handler that marks a native ad expired and posts an error if
 * the ad has not been accessed by the given wall-clock time. getComponent in NativeAd2 sets loaded
 * and cancels this same expirationTask, so whichever of the two happens first decides the outcome.
 */
package nativead;

import com.yahoo.ads.b0;
import com.yahoo.ads.u_2;

public final class ExpirationScheduler implements Runnable {
    public final NativeAd2 nativeAd;
    public final long expirationTime;

    public ExpirationScheduler(NativeAd2 nativeAd, long expirationTime) {
        this.nativeAd = nativeAd;
        this.expirationTime = expirationTime;
    }

    @Override
    public final void run() {
        // Returning here stops a second scheduler from overwriting the pending task, which
        // getComponent would then no longer be able to cancel.
        if (nativeAd.expirationTask != null) {
            NativeAd2.LOG.c("Expiration timer already running");
            return;
        }
        if (nativeAd.loaded) {
            // ad has already been accessed
            return;
        }
        // The delay is clamped at zero so an expiry time already in the past fires at once. For
        // example, running 5000 ms before expiry gives a delay of 5000, and running 200 ms after
        // it gives 0.
        long delay = Math.max(expirationTime - System.currentTimeMillis(), 0);
        if (b0.h(3)) {
            NativeAd2.LOG.a(String.format("Ad will expire in %d ms for placement Id '%s'", delay, nativeAd.placementId));
        }
        nativeAd.expirationTask = new Runnable() {
            @Override
            public void run() {
                nativeAd.expirationTask = null;
                // loaded is checked again because the ad may have been accessed between scheduling
                // and firing.
                if (!nativeAd.loaded) {
                    nativeAd.expired = true;
                    u_2 error = new u_2("d", String.format("Ad expired for placementId: %s", nativeAd.placementId), -1);
                    if (b0.h(3)) {
                        NativeAd2.LOG.a(error.toString());
                    }
                    NativeAd2.MAIN_HANDLER.post(new ErrorNotifyTask(nativeAd, error));
                }
            }
        };
        NativeAd2.MAIN_HANDLER.postDelayed(nativeAd.expirationTask, delay);
    }
}
