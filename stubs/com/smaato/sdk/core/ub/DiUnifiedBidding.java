// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a module's DI layer;
// each factory builds a new component, which is a layer object here.
package com.smaato.sdk.core.ub;

import com.smaato.sdk.core.di.DiConstructor;

public final class DiUnifiedBidding {
    /** Whether a bid has markup. */
    public static boolean c(AdMarkup markup) {
        return markup.markup != null && !markup.markup.isEmpty();
    }

    public static Object a(DiConstructor diConstructor) {
        return new DiUnifiedBidding();
    }
}
