// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a module's DI layer;
// registers its component (the layer object here).
package com.smaato.sdk.core.browser;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiBrowserLayer {
    public static void e(DiRegistry registry) {
        registry.registerFactory(DiBrowserLayer.class, c -> new DiBrowserLayer());
    }
}
