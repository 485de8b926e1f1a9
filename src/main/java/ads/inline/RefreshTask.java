/*
 * Runnable that calls refresh on the inline view it was built with.
 */
package ads.inline;

public final class RefreshTask implements Runnable {
    public final InlineAdView inlineView;

    public RefreshTask(InlineAdView view) {
        this.inlineView = view;
    }

    @Override
    public final void run() {
        this.inlineView.refresh();
    }
}
