package app.dispatch;

import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Consumer lambda group: kind picks what is done with the accepted value.
 */
public final class PairBindingConsumer implements Consumer {
    public final a_2$a callback;
    public final String url;
    public final int kind;

    public PairBindingConsumer(a_2$a callback, String url, int kind) {
        this.callback = callback;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void accept(Object view) {
        switch (kind) {
            case 3:
                // The browser view shows the URL the page went to.
                ((BrowserView) view).showUrl(url);
                return;
        }
    }
}
