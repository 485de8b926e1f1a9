// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): registers an ad format
// module.
package com.smaato.sdk.core.init;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.AdPresenterModuleInterface;

public final class AdPresenterModuleInterfaceUtils {
    public static void a(AdPresenterModuleInterface module, DiRegistry registry) {
        module.registerIn(registry);
    }
}
