// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a module's DI layer;
// each factory builds a new component, which is a layer object here.
package com.smaato.sdk.core.ub;

import com.smaato.sdk.core.di.DiConstructor;

public final class DiUnifiedBidding {
    public static Object a(DiConstructor diConstructor) {
        return new DiUnifiedBidding();
    }

    /** Keeps only markups that hold some markup. */
    public static boolean c(AdMarkup adMarkup) {
        return adMarkup.markup != null && !adMarkup.markup.isEmpty();
    }
}
