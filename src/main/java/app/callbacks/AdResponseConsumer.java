/*
 * Adapts one callback interface to four unrelated calls by keeping three captured values and a
 * kind that is set once at construction. accept casts those values and its own argument to the
 * types that kind expects, then forwards them. Kind 0 reports a load error to an ad loader
 * listener, and kind 1 reports an ad request error to an API connector listener. Kind 2 applies
 * MRAID orientation properties and then asks for an expand, and every other kind hands creative
 * data to CreativeParser.c.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import app.dispatch.ExpandRequest;

import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.AdLoaderException;
import com.smaato.sdk.core.ad.AdPresenterBuilderException;
import com.smaato.sdk.core.api.ApiConnector;
import com.smaato.sdk.core.api.ApiConnector$a;
import com.smaato.sdk.core.api.ApiConnectorException;
import com.smaato.sdk.core.network.Call;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.List;

public final class AdResponseConsumer implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            // @formatter:off
            case 0: {
                final AdLoader.c_2 loader = (AdLoader.c_2) first;
                final AdLoader.Listener listener = (AdLoader.Listener) obj;
                // The captured error kind and the presenter builder exception are wrapped
                // together, so the listener receives a single AdLoaderException.
                final AdLoaderException exception = new AdLoaderException((AdLoader.Error) second, (AdPresenterBuilderException) third);
                listener.onAdLoadError(loader.this$0, exception);
                break;
            }
            case 1: {
                final ApiConnector$a callback = (ApiConnector$a) first;
                ((ApiConnector.Listener) obj).onAdRequestError(callback.this$0, (Call) second, (ApiConnectorException) third);
                break;
            }
            case 2: {
                final MraidPresenterImpl$a callback = (MraidPresenterImpl$a) first;
                final String url = (String) third;
                final View view = (RichMediaAdContentView) obj;
                final Context context = view.getContext();
                // Orientation is applied first, using the context of the content view passed to
                // accept, and only then is the expand request made.
                callback.this$0.orientationManager.applyOrientationProperties(context, (MraidOrientationProperties) second);
                // The ExpandRequest carries the captured callback, the url and the fixed selector
                // 6, and it is handed to onNotNull together with expandCallback.
                com.smaato.sdk.core.util.Objects.onNotNull(callback.this$0.expandCallback, new ExpandRequest(callback, url, 6));
                break;
            }
            default:                        CreativeParser.c(      (RegistryXmlParser)    first, (Creative.Builder) second, (List)           third,            (String) obj); break;
            // @formatter:on
        }
    }

    /**
     * Captured values come first and the selector last; a kind that does not match the captured
     * types makes the casts in accept throw ClassCastException.
     */
    public AdResponseConsumer(final Object p0, final Object p1, final Object p2, final int idx) {
        kind = idx;
        first = p0;
        second = p1;
        third = p2;
    }
}
