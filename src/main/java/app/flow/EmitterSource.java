package app.flow;

import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Emitter;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

import app.richmedia.wiring.WebViewHtmlLoader;
import app.richmedia.wiring.WebViewLoadCallback;

/**
 * Flow sources: kind picks what the source does with the emitter it is given.
 */
public final class EmitterSource implements Action1 {
    public final Object first;
    public final Object second;
    public final int kind;

    public EmitterSource(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void invoke(Object emitter) {
        switch (kind) {
            case 12: {
                // A new web view is made for the HTML; its load or error ends the flow.
                WebViewHtmlLoader loader = (WebViewHtmlLoader) first;
                RichMediaWebView view = loader.factory.create(loader.context);
                view.setCallback(new WebViewLoadCallback(view, (Emitter) emitter));
                view.loadHtml((String) second);
                return;
            }
        }
    }
}
