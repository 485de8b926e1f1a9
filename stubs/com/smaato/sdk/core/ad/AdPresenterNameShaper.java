// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): names an ad format's presenter in the DI registry.
package com.smaato.sdk.core.ad;

public final class AdPresenterNameShaper {
    public String shapeName(String adFormat, Class<?> presenterClass) {
        return adFormat + "_" + presenterClass.getSimpleName();
    }
}
