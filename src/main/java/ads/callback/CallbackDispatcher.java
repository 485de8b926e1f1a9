/*
 * Routes a stored string payload to one of six receivers, picked by an integer kind fixed at
 * construction, so one class can be passed wherever a Consumer is expected. The object given to
 * accept must match the type that kind expects.
 */
package ads.callback;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.DiInterstitial;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager;

public final class CallbackDispatcher implements Consumer{
    public final int kind;
    public final String payload;

    public CallbackDispatcher(String payload,int kind){
        this.kind=kind;
        this.payload=payload;
    }

    @Override
    public final void accept(Object sink){
        // Each branch casts sink to the type its target needs, so a sink of any other type throws
        // ClassCastException before the payload is delivered.
        switch(kind){
            case 0:
                BaseWebViewClient.d(payload,(BaseWebViewClient.WebViewClientCallback)sink);
                break;
            case 1:
                DiInterstitial.g(payload,(DiRegistry)sink);
                break;
            case 2:
                MraidJsMethods.e(payload,(BiConsumer)sink);
                break;
            case 3:
                MraidInteractor.p(payload,(MraidInteractor.Callback)sink);
                break;
            case 4:{
                String data=payload;
                ((Consumer)sink).accept(data);
                break;
            }
            // Any kind outside 0 to 4, negatives included, lands here, so kind 7 also reports a
            // resize failure with the payload.
            default:{
                String data=payload;
                ((ResizeManager.Listener)sink).onResizeFailed(data);
                break;
            }
        }
    }
}
