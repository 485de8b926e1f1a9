/*
 * Bridges one RichMediaWebView load to a Flow Emitter. A successful load emits the view through
 * onNext, and an error emits an IOException through onError.
 */
package app.richmedia.wiring;

import com.smaato.sdk.core.flow.Emitter;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebViewCallbackAdapter;

import java.io.IOException;

public final class WebViewLoadCallback extends RichMediaWebViewCallbackAdapter {

    public final RichMediaWebView view;
    public final Emitter emitter;

    public WebViewLoadCallback(RichMediaWebView view, Emitter emitter) {
        this.view = view;
        this.emitter = emitter;
    }

    @Override
    public final void onError() {
        // Clearing the callback first detaches this adapter, so a later event from the view cannot
        // reach the emitter a second time.
        view.setCallback(null);
        emitter.onError(new IOException("Failed to render HTML into the WebView"));
    }

    @Override
    public final void onWebViewLoaded() {
        view.setCallback(null);
        emitter.onNext(view);
    }
}
