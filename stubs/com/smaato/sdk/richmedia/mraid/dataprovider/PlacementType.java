// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the MRAID placement types.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public enum PlacementType { INLINE, INTERSTITIAL }
