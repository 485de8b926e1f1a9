// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the data collector's DI layer.
package com.smaato.sdk.core.datacollector;

import com.smaato.sdk.core.di.DiRegistry;

public final class DiDataCollectorLayer {
    public static void h(DiRegistry registry) {
        registry.registerFactory(DataCollector.class, c -> new DataCollector());
    }
}
