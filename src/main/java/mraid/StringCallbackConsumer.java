/*
 * Holds one string and a kind, then hands the string to whatever callback object accept receives.
 * Kind decides how that object is cast and which call receives the string. Kinds 0, 1, 4 and 5 go
 * to static helpers with the string first, kinds 2 and 3 call the object directly, and any other
 * kind goes to VastElementView.d.
 */
package mraid;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class StringCallbackConsumer implements Consumer {
    public final int kind;
    public final String value;

    public StringCallbackConsumer(String str, int kind) {
        this.kind = kind;
        this.value = str;
    }

    @Override
    public final void accept(Object obj) {
        // The received object must match the kind's cast, or a ClassCastException is thrown before
        // any call is made.
        switch (kind) {
            case 0:
                MraidJsMethods.c(this.value, (BiConsumer) obj);
                return;

            case 1:
                MraidInteractor.e(this.value, (MraidInteractor.Callback) obj);
                return;

            case 2:
                Consumer consumer = (Consumer)obj;
                // Kind 2 just passes the string straight to the given consumer.
                consumer.accept(value);
                return;

            case 3:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback)obj;
                // Kind 3 reports the string as the detail of an "AUTO_REDIRECT" ad violation.
                callback.onAdViolation("AUTO_REDIRECT", value);
                return;

            case 4:
                VastElementPresenterImpl.e(value, (VastElementPresenter.Listener) obj);
                return;

            case 5:
                VastElementView.f(value, (VastElementPresenter) obj);
                return;

            // Negative kinds and kinds above 5 all end here and need a VastElementPresenter.
            default:
                VastElementView.d(value, (VastElementPresenter) obj);
                return;
        }
    }
}
