// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the interstitial module; here only its flag test.
package com.smaato.sdk.interstitial.framework;

public final class InterstitialModuleInterface {
    public static boolean d(Boolean flag) {
        return Boolean.TRUE.equals(flag);
    }
}
