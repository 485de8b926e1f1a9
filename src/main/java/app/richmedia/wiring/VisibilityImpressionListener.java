/*
 * Visibility listener shared by two presenter types, chosen by kind when visibility is reported.
 * Kind 0 casts the presenter to a_2 and calls a_2.e. Any other kind casts it to b_2 and sends an
 * IMPRESSION event to its b field.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.ad.AdStateMachine;
import com.smaato.sdk.core.ad.BaseAdPresenter;
import com.smaato.sdk.richmedia.ad.a_2;
import com.smaato.sdk.richmedia.ad.b_2;
import com.smaato.sdk.richmedia.ad.tracker.VisibilityTrackerListener;

public final class VisibilityImpressionListener implements VisibilityTrackerListener {

    // 0: banner presenter, otherwise interstitial presenter
    public final int kind;
    public final BaseAdPresenter presenter;

    public VisibilityImpressionListener(BaseAdPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onVisibilityHappen() {
        switch (kind) {
            case 0:
                // The stored presenter must match kind, or the cast throws ClassCastException.
                a_2.e((a_2) presenter);
                return;
            default:
                ((b_2) presenter).b.onEvent(AdStateMachine.Event.IMPRESSION);
                return;
        }
    }
}
