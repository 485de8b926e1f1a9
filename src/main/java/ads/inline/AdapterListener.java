package ads.inline;

import com.yahoo.ads.u_2;

/**
 * The listener an InlineAdView gives its ad adapter: each adapter event is relayed to the view's
 * listener on the main thread.
 */
public final class AdapterListener implements InlineAd.Listener {
    public final InlineAdView inlineView;

    public AdapterListener(InlineAdView inlineView) {
        this.inlineView = inlineView;
    }

    @Override
    public void onError(u_2 error) {
        InlineAdView.MAIN_HANDLER.post(new ErrorEvent(this, error));
    }

    @Override
    public void onResized() {
        InlineAdView.MAIN_HANDLER.post(new ResizeEvent(this));
    }

    @Override
    public void onExpanded() {
        InlineAdView.MAIN_HANDLER.post(new ExpandEvent(this));
    }

    @Override
    public void onCollapsed() {
        InlineAdView.MAIN_HANDLER.post(new CollapseEvent(this));
    }

    @Override
    public void onClicked() {
        InlineAdView.MAIN_HANDLER.post(new ClickEvent(this));
    }

    @Override
    public void onAdLeftApplication() {
        InlineAdView.MAIN_HANDLER.post(new LeftApplicationEvent(this));
    }
}
