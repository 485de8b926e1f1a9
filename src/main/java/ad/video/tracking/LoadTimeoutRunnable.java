package ad.video.tracking;

import com.yahoo.ads.interstitialvastadapter.a_2;
import com.yahoo.ads.u_2;

/**
 * Delivers the result of a load call, or a timeout error if the load timed out.
 */
public final class LoadTimeoutRunnable implements Runnable {
    public final ShareDialogFragment.LoadCallback timeoutHandler;
    public final u_2 result;

    public LoadTimeoutRunnable(ShareDialogFragment.LoadCallback timeoutHandler, u_2 result) {
        this.timeoutHandler = timeoutHandler;
        this.result = result;
    }

    @Override
    public final void run() {
        // Stays null unless the load timed out, so the load result is otherwise delivered as is.
        u_2 finalResult = null;
        ShareDialogFragment.Timer timer;
        if (!timeoutHandler.this$1.this$0.timedOut) {
            // Cancels the pending timer so it no longer runs once the result is delivered.
            if (timeoutHandler.this$1.this$0.loadTimer != null) {
                ShareDialogFragment.logger.a("Stopping load timer");
                ShareDialogFragment.handler.
                        removeCallbacks(timeoutHandler.this$1.this$0.loadTimer);
                timeoutHandler.this$1.this$0.
                        loadTimer = null;
            }
            // release runs only for a non-null result.
            if (result != null) {
                timeoutHandler.this$1.this$0.release();
            }

            timer = timeoutHandler.this$1.val$d;
        } else {
            // After a timeout, the original result is replaced by a timeout error with code -8.
            finalResult = new u_2(ShareDialogFragment.who,
                    "load timed out", -8);

            timer = timeoutHandler.this$1.val$d;
        }

        ((a_2.a) timer).a(finalResult != null ? finalResult : result);
    }
}
