package ads.inline;

import support.GuardedTask;

public final class LeftApplicationEvent extends GuardedTask {
    public final AdapterListener listener;

    public LeftApplicationEvent(AdapterListener adapterListener) {
        this.listener = adapterListener;
    }

    /**
     * Does nothing when no listener is set; the listener receives the owning InlineAdView.
     */
    @Override
    public final void dispatch() {
        InlineAdView.ViewListener viewListener = this.listener.inlineView.listener;
        if (viewListener != null) {
            viewListener.onAdLeftApplication(this.listener.inlineView);
        }
    }
}
