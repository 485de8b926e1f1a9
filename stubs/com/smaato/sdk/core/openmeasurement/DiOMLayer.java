// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the Open Measurement DI layer; registers a plugin.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiOMLayer {
    public static void b(DiRegistry registry, ViewabilityPlugin plugin) {
        registry.registerFactory(ViewabilityPlugin.class, c -> plugin);
    }
}
