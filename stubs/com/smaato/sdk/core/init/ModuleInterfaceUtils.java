// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): registers a module.
package com.smaato.sdk.core.init;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.framework.ModuleInterface;

public final class ModuleInterfaceUtils {
    public static void b(ModuleInterface module, DiRegistry registry) {
        module.registerIn(registry);
    }
}
