// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an SDK module; registers
// its parts in a DI registry.
package com.smaato.sdk.core.framework;

import com.smaato.sdk.core.di.DiRegistry;

public interface ModuleInterface {
    void registerIn(DiRegistry registry);
}
