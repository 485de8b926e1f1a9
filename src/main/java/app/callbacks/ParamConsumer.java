/*
 * Holds three captured values and a kind, and on accept forwards them with the accepted object to
 * one of six calls. These cover ad loader error handling, API request errors, MRAID resize, rich
 * media content setup and companion ad parsing. For resize, the captured rectangles are first
 * mapped to pixels with the context of the accepted view.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.api.ApiConnector;
import com.smaato.sdk.core.api.ApiConnector$a;
import com.smaato.sdk.core.api.ApiConnectorException;
import com.smaato.sdk.core.network.Call;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.util.RectUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import banner.callbacks.MultiActionConsumer;

import java.util.List;

public final class ParamConsumer implements Consumer {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void accept(final Object obj) {
        // Kinds 0 to 4 are matched explicitly, and any other value runs CompanionAdsParser.a. In
        // kinds 0 and 1 the accepted object is the listener, passed last after the loader, the
        // error and either an exception or a string.
        switch (kind) {
            // @formatter:off
            case 0: AdLoader.f(     (AdLoader)       first, (AdLoader.Error)      second, (ApiConnectorException) third, (AdLoader.Listener)      obj); break;
            case 1: AdLoader.b(     (AdLoader)       first, (AdLoader.Error)      second, (String)                third, (AdLoader.Listener)      obj); break;
            case 2: {
                // This does the same as kind 1 of AdResponseConsumer: the listener gets the
                // callback's this$0, the call and the exception.
                final ApiConnector$a callback = (ApiConnector$a) first;
                ((ApiConnector.Listener) obj).onAdRequestError(callback.this$0, (Call) second, (ApiConnectorException) third);
                break;
            }
            case 3: {
                final MraidPresenterImpl$a callback = (MraidPresenterImpl$a) first;
                final View view = (RichMediaAdContentView) obj;
                // convert both rectangles to pixels before handing them to the resize callback
                final Context context = view.getContext();
                final Rect secondRect = RectUtils.mapToPx(context, (Rect) second);
                final Rect thirdRect = RectUtils.mapToPx(context, (Rect) third);
                // The pixel rects reach MultiActionConsumer in the reverse of their capture order,
                // third before second, with selector 8, and onNotNull is given resizeCallback to
                // apply it to.
                com.smaato.sdk.core.util.Objects.onNotNull(callback.this$0.resizeCallback, new MultiActionConsumer(thirdRect, secondRect, 8));
                break;
            }
            // Here the accepted object is a string, passed after the content view, the web view
            // and the callback.
            case 4: RichMediaAdContentView.e((RichMediaAdContentView)first, (RichMediaWebView)    second, (RichMediaAdContentView.Callback) third, (String) obj); break;
            default:                         CompanionAdsParser.a(   (RegistryXmlParser)    first, (List)               second, (List)              third,            (String) obj);
                                             break;
            // @formatter:on
        }
    }

    /**
     * The captured values come first and the selector last, matching the order AdResponseConsumer
     * uses.
     */
    public ParamConsumer(final Object p0, final Object p1, final Object p2, final int idx) {
        kind = idx;
        first = p0;
        second = p1;
        third = p2;
    }
}
