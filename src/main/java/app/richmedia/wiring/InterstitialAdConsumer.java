/*
 * Consumer of an InterstitialAdPresenter.Listener that reports events for the outer presenter
 * binding.this$0. Type 0 sends onAdError and then onClose, type 1 sends onAdUnload, and any other
 * type sends onAdError alone.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.ad.b_2;

public final class InterstitialAdConsumer implements Consumer {

    public final int type;
    public final b_2.d_2 binding;

    public InterstitialAdConsumer(b_2.d_2 binding, int type) {
        this.type = type;
        this.binding = binding;
    }

    @Override
    public final void accept(Object listener) {

        switch (type) {
            // The error is delivered before the close, so the listener sees the failure first.
            case 0:
                ((InterstitialAdPresenter.Listener)listener).onAdError(binding.this$0);
                ((InterstitialAdPresenter.Listener)listener).onClose(binding.this$0);
                return;
            case 1:
                ((InterstitialAdPresenter.Listener)listener).onAdUnload(binding.this$0);
                return;
            default:
                ((InterstitialAdPresenter.Listener)listener).onAdError(binding.this$0);
        }
    }
}
