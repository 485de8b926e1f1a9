// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the ad formats.
package com.smaato.sdk.core.ad;

public enum AdFormat { STATIC_IMAGE, RICH_MEDIA, VIDEO, INTERSTITIAL, NATIVE }
