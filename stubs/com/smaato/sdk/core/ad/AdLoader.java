// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): loads one ad. It asks for nothing remote: the presenter the ad server would
// give is its fill, null (no ad) unless set. The result reaches the listener through the
// app's copies of the SDK's lambdas.
package com.smaato.sdk.core.ad;

import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.core.api.ApiConnectorException;
import com.smaato.sdk.core.repository.AdTypeStrategy;
import com.smaato.sdk.core.util.Objects;

import java.util.Map;

import app.callbacks.EventConsumer;
import app.callbacks.ParamConsumer;

public class AdLoader {
    public enum Error { NO_AD, INVALID_RESPONSE, NETWORK, INTERNAL, TTL_EXPIRED }

    public interface Listener {
        void onAdLoadSuccess(AdLoader loader, AdPresenter presenter);
        void onAdLoadError(AdLoader loader, AdLoaderException exception);
    }

    /** This loader, as its lambdas hold it. */
    public static final class c_2 {
        public final AdLoader this$0;

        public c_2(AdLoader loader) {
            this.this$0 = loader;
        }
    }

    /** A request in flight. */
    public static final class d_2 {
        public boolean cancelled;
    }

    public Listener listener;
    public Map objectExtras;
    public AdPresenter fill;
    public final d_2 inFlight = new d_2();

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setObjectExtras(Map objectExtras) {
        this.objectExtras = objectExtras;
    }

    public void requestAd(AdRequest request, AdTypeStrategy strategy) {
        if (inFlight.cancelled) return;
        if (fill == null) {
            Objects.onNotNull(listener, new ParamConsumer(this, Error.NO_AD, "No ad for " + strategy.getUniqueKey(), 1));
        } else {
            Objects.onNotNull(listener, new EventConsumer(new c_2(this), fill, 0));
        }
    }

    /** Builds the presenter of a response already at hand: the fill, or an error when there is none. */
    public void buildAdPresenter(AdTypeStrategy strategy, AdRequest request, ApiAdResponse response) {
        if (fill == null) {
            listener.onAdLoadError(this, new AdLoaderException(Error.INVALID_RESPONSE, new Exception("No presenter for " + response.getAdFormat())));
        } else {
            listener.onAdLoadSuccess(this, fill);
        }
    }

    public static void f(AdLoader loader, Error error, ApiConnectorException exception, Listener listener) {
        listener.onAdLoadError(loader, new AdLoaderException(error, exception));
    }

    public static void b(AdLoader loader, Error error, String message, Listener listener) {
        listener.onAdLoadError(loader, new AdLoaderException(error, new Exception(message)));
    }

    public static void c(AdLoader loader, Exception exception, Listener listener) {
        listener.onAdLoadError(loader, new AdLoaderException(Error.INTERNAL, exception));
    }

    public static void e(d_2 request) {
        request.cancelled = true;
    }
}
