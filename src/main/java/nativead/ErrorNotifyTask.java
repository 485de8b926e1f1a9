/*
 * Delivers an error about an ad that already exists to its listener's onError when the task runs;
 * ExpirationScheduler posts it when an ad expires before it is accessed.
 */
package nativead;

import com.yahoo.ads.u_2;
import tasks.SafeRunnable;

public final class ErrorNotifyTask extends SafeRunnable {
    public final NativeAd2 nativeAd;
    public final u_2 error;

    public ErrorNotifyTask(NativeAd2 nativeAd, u_2 error) {
        this.nativeAd = nativeAd;
        this.error = error;
    }

    @Override
    public void safeRun() {
        if (nativeAd.listener != null) {
            nativeAd.listener.onError(nativeAd, error);
        }
    }
}
