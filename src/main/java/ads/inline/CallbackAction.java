/*
 * Function1 callback that takes the u_2 passed to invoke and, depending on its kind code, posts a
 * load-result task on a main handler: kind 0 posts a LoadEvent for an InlineAdView, and any other
 * kind posts a LoadFromCacheTask for a NativeAd2.
 */
package ads.inline;

import com.yahoo.ads.b0;
import com.yahoo.ads.u_2;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import nativead.LoadFromCacheTask;
import nativead.NativeAd2;

public final class CallbackAction implements Function1 {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        // Every kind other than 0 falls to default, so target must then be a NativeAd2 or the cast
        // throws ClassCastException; invoke always returns null.
        switch (kind) {
            case 0:
                InlineAdView inlineAdView = (InlineAdView) this.target;
                u_2 error = (u_2) obj;
                Objects.requireNonNull(inlineAdView);
                InlineAdView.MAIN_HANDLER.post(new LoadEvent(inlineAdView, error));
                return null;
            default:
                NativeAd2 nativeAd2 = (NativeAd2) this.target;
                u_2 nativeError = (u_2) obj;
                b0 adLog = NativeAd2.LOG;
                Objects.requireNonNull(nativeAd2);
                NativeAd2.MAIN_HANDLER.post(new LoadFromCacheTask(nativeAd2, nativeError));
                return null;
        }
    }

    public CallbackAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
