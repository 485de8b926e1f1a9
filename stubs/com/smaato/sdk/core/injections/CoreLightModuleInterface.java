// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a module's DI layer;
// registers its component (the layer object here).
package com.smaato.sdk.core.injections;

import com.smaato.sdk.core.di.DiRegistry;

public final class CoreLightModuleInterface {
    public static void n(DiRegistry registry) {
        registry.registerFactory(CoreLightModuleInterface.class, c -> new CoreLightModuleInterface());
    }
}
