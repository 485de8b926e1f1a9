// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a module's DI layer;
// registers its component (the layer object here).
package com.smaato.sdk.rewarded.framework;

import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.AdPresenterModuleInterface;

public final class RewardedAdModuleInterface {
    public static boolean a(AdFormat format, AdPresenterModuleInterface module) {
        return module.isFormatSupported(format);
    }

    public static void c(DiRegistry registry) {
        registry.registerFactory(RewardedAdModuleInterface.class, c -> new RewardedAdModuleInterface());
    }
}
