/*
 * Task that reports to the inline view's ViewListener that the ad left the application, and skips
 * the report when no listener is set.
 */
package ads.inline;

import tasks.SafeRunnable;

public final class LeftApplicationEvent extends SafeRunnable {
    public final AdapterListener listener;

    public LeftApplicationEvent(AdapterListener adapterListener) {
        this.listener = adapterListener;
    }

    @Override
    public final void safeRun() {
        // The view's current listener is fetched when the task runs.
        InlineAdView.ViewListener viewListener = this.listener.inlineView.listener;
        if (viewListener != null) {
            viewListener.onAdLeftApplication(this.listener.inlineView);
        }
    }
}
