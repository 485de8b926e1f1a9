/*
 * Consumer of a BannerAdPresenter.Listener that forwards it, together with a fixed presenter, to a
 * static method on a_2. Kind 0 picks a_2.b and any other kind picks a_2.h.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.ad.a_2;

public final class AdPresenterCallback implements Consumer {

    // Selects which presenter action accept() performs
    public final int kind;
    public final a_2 presenter;

    public AdPresenterCallback(a_2 presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object listener) {
        switch (kind) {
            case 0:
                a_2.b(presenter, (BannerAdPresenter.Listener) listener);
                return;
            // Every non-zero kind takes this branch.
            default:
                a_2.h(presenter, (BannerAdPresenter.Listener) listener);
                return;
        }
    }
}
