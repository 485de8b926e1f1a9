// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a VAST ad (none of its members is called).
package com.smaato.sdk.video.vast.model;

public final class Ad {
}
