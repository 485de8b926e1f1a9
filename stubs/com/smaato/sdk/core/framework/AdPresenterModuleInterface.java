// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an ad format module;
// registers its presenter builder in a DI registry.
package com.smaato.sdk.core.framework;

import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.di.DiRegistry;

public interface AdPresenterModuleInterface {
    void registerIn(DiRegistry registry);

    boolean isFormatSupported(AdFormat format);
}
