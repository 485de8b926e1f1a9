/*
 * Builds a new ExternalUriHandler on every getHandler call, each one holding the context given to
 * this factory.
 */
package ads.uri;

import android.content.Context;

import com.yahoo.ads.c0_2;
import com.yahoo.ads.d0_2;

public final class HandlerFactory implements c0_2 {

    public Context context;

    public HandlerFactory(Context context) {
        this.context = context;
    }

    @Override
    public d0_2 getHandler() {
        return new ExternalUriHandler(context);
    }
}
