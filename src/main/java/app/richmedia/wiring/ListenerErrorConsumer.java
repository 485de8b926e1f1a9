/*
 * Consumer that reports to a BannerAdPresenter.Listener on behalf of the outer presenter
 * presenterRef.this$0. ErrorRunnable uses kind 0 to send onAdError, and ClickRunnable uses kind 1
 * to send onAdUnload.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.ad.a_2;

public final class ListenerErrorConsumer implements Consumer {

    // 0: report an error, otherwise report an unload
    public final int kind;
    public final a_2.c_2 presenterRef;

    /**
     * The listener is the object passed in, while the presenter reported is read through
     * presenterRef at the moment of the call.
     */
    @Override
    public final void accept(Object listener) {
        switch (kind) {
            case 0:
                ((BannerAdPresenter.Listener) listener).onAdError(presenterRef.this$0);
                return;
            default:
                ((BannerAdPresenter.Listener) listener).onAdUnload(presenterRef.this$0);
                return;
        }
    }

    public ListenerErrorConsumer(a_2.c_2 presenterRef, int kind) {
        this.kind = kind;
        this.presenterRef = presenterRef;
    }
}
