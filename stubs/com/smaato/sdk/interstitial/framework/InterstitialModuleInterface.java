// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the interstitial module; d is its filter that keeps true flags.
package com.smaato.sdk.interstitial.framework;

public final class InterstitialModuleInterface {
    public static boolean d(Boolean flag) {
        return flag;
    }
}
