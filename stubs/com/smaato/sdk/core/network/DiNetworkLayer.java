// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a module's DI layer;
// registers its component (the layer object here).
package com.smaato.sdk.core.network;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiNetworkLayer {
    public static void g(DiRegistry registry) {
        registry.registerFactory(DiNetworkLayer.class, c -> new DiNetworkLayer());
    }
}
