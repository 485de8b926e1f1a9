// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the interstitial activity's inner class (obfuscated name kept); only
// the static the app's code reads.
package com.smaato.sdk.interstitial;

public final class InterstitialAdActivity$a {
    public static int d;
}
