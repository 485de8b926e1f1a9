/*
 * Task that forwards an adapter's collapse to the inline view's ViewListener, and does nothing
 * when no listener is set.
 */
package ads.inline;

import tasks.SafeRunnable;

public final class CollapseEvent extends SafeRunnable {
    public final AdapterListener listener;

    public CollapseEvent(AdapterListener adapterListener) {
        this.listener = adapterListener;
    }

    @Override
    public final void safeRun() {
        // The listener is read when the task runs, not when the task is built.
        InlineAdView.ViewListener viewListener = this.listener.inlineView.listener;
        if (viewListener != null) {
            viewListener.onCollapsed(this.listener.inlineView);
        }
    }
}
