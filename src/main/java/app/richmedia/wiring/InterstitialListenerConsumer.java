/*
 * Consumer that tells an InterstitialAdPresenter.Listener about the stored ad. Type 0 reports
 * onClose, type 1 reports onAdError, and any other type reports onAdClicked. Each branch checks
 * the ad with java.util.Objects.requireNonNull before the listener is called, so a null ad throws
 * NullPointerException instead of reaching the listener.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.ad.b_2;

import java.util.Objects;

public final class InterstitialListenerConsumer implements Consumer {

    public final int type;
    public final b_2 ad;

    public InterstitialListenerConsumer(b_2 ad, int type) {
        this.type = type;
        this.ad = ad;
    }

    @Override
    public final void accept(Object listener) {

        switch (type) {
            case 0:
                final b_2 ad = this.ad;
                Objects.requireNonNull(ad);
                ((InterstitialAdPresenter.Listener)listener).onClose(ad);
                return;
            case 1:
                final b_2 ad1 = this.ad;
                // The cast comes before the null check here, so a listener of the wrong type fails
                // with ClassCastException even when ad is null.
                AdPresenter.Listener errorListener = (InterstitialAdPresenter.Listener) listener;
                Objects.requireNonNull(ad1);
                errorListener.onAdError(ad1);
                return;
            default:
                final b_2 ad2 = this.ad;
                AdPresenter.Listener clickListener = (InterstitialAdPresenter.Listener) listener;
                Objects.requireNonNull(ad2);
                clickListener.onAdClicked(ad2);
        }
    }
}
