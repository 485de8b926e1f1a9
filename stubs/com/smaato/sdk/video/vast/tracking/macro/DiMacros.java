// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST macros' DI layer (its component is the layer object here).
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiMacros {
    public static void o(DiRegistry registry) {
        registry.registerFactory(DiMacros.class, c -> new DiMacros());
    }
}
