/*
 * Binds one presenter into a Consumer so it can be handed to null-checking helpers. Kind 0 passes
 * the presenter and a RichMediaAdContentView to a_2.f, and every other kind passes it with a
 * BannerAdPresenter.Listener to a_2.g.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.ad.a_2;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class AdContentConsumer implements Consumer {

    // Selects which presenter action accept() performs
    public final int kind;
    public final a_2 presenter;

    public AdContentConsumer(a_2 presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object receiver) {
        switch (kind) {
            case 0:
                a_2.f(presenter, (RichMediaAdContentView) receiver);
                return;
            // Any kind other than 0 lands here, so the receiver must then be a listener.
            default:
                a_2.g(presenter, (BannerAdPresenter.Listener) receiver);
                return;
        }
    }
}
