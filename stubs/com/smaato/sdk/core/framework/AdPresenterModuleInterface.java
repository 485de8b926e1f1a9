// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a module that builds presenters for ad formats.
package com.smaato.sdk.core.framework;

import com.smaato.sdk.core.ad.AdFormat;

public interface AdPresenterModuleInterface {
    boolean isFormatSupported(AdFormat format);
}
