package app.dispatch;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;

/**
 * Consumer lambda group: kind picks what is done with the accepted value.
 */
public final class ExpandRequest implements Consumer {
    public final MraidPresenterImpl$a callback;
    public final String url;
    public final int kind;

    public ExpandRequest(MraidPresenterImpl$a callback, String url, int kind) {
        this.callback = callback;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void accept(Object expandCallback) {
        switch (kind) {
            case 6:
                // The presenter's expand callback gets the URL to expand to.
                ((Consumer) expandCallback).accept(url);
                return;
        }
    }
}
