/*
 * Task that passes the adapter's u_2 value to the inline view's ViewListener through onError, and
 * skips the call when no listener is set.
 */
package ads.inline;

import com.yahoo.ads.u_2;

import tasks.SafeRunnable;

public final class ErrorEvent extends SafeRunnable {
    public final u_2 _error;
    public final AdapterListener outerListener;

    @Override
    public final void safeRun() {
        // The listener is looked up at run time, so one set after the task is posted still
        // receives the error.
        InlineAdView.ViewListener viewListener = this.outerListener.inlineView.listener;
        if (viewListener != null) {
            viewListener.onError(this.outerListener.inlineView, this._error);
        }
    }

    public ErrorEvent(AdapterListener adapterListener, u_2 error) {
        this.outerListener = adapterListener;
        this._error = error;
    }
}
