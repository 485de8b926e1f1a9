// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a module's DI layer;
// registers its component (the layer object here).
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiLocationAware {
    public static void d(DiRegistry registry) {
        registry.registerFactory(DiLocationAware.class, c -> new DiLocationAware());
    }
}
