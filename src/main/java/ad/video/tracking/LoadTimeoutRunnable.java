/*
 * Hands a load result to the controller's load listener. If the timeout has not fired yet, it
 * first cancels the pending load timer. Once the controller is marked timed out, the result is
 * replaced by a "load timed out" error with code -8.
 */
package ad.video.tracking;

import com.yahoo.ads.interstitialvastadapter.a_2;
import com.yahoo.ads.u_2;

/**
 * Delivers the result of a load call, or a timeout error if the load timed out.
 */
public final class LoadTimeoutRunnable implements Runnable {
    public final VastController.LoadCallback timeoutHandler;
    public final u_2 result;

    public LoadTimeoutRunnable(VastController.LoadCallback timeoutHandler, u_2 result) {
        this.timeoutHandler = timeoutHandler;
        this.result = result;
    }

    @Override
    public final void run() {
        u_2 finalResult = null;
        VastController.LoadListener timer;
        if (!timeoutHandler.load.controller.timedOut) {
            if (timeoutHandler.load.controller.loadTimer != null) {
                VastController.logger.a("Stopping load timer");
                VastController.handler.
                        removeCallbacks(timeoutHandler.load.controller.loadTimer);
                timeoutHandler.load.controller.
                        loadTimer = null;
            }
            // A non-null result releases the controller before the listener receives it.
            if (result != null) {
                timeoutHandler.load.controller.release();
            }

            timer = timeoutHandler.load.loadListener;
        } else {
            // In this branch the passed result is discarded, even when it is non-null.
            finalResult = new u_2(VastController.who,
                    "load timed out", -8);

            timer = timeoutHandler.load.loadListener;
        }

        ((a_2.a) timer).a(finalResult != null ? finalResult : result);
    }
}
