// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the rewarded module; a finds the module that takes a format.
package com.smaato.sdk.rewarded.framework;

import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.framework.AdPresenterModuleInterface;

public final class RewardedAdModuleInterface {
    public static boolean a(AdFormat format, AdPresenterModuleInterface module) {
        return module.isFormatSupported(format);
    }
}
