// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a module's DI layer;
// registers its component (the layer object here).
package com.smaato.sdk.core.ad;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiAdLayer {
    public static void q(DiRegistry registry) {
        registry.registerFactory(DiAdLayer.class, c -> new DiAdLayer());
    }
}
