// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): an interstitial ad.
package com.smaato.sdk.interstitial;

public final class InterstitialAd {
}
