// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the banner loader plugin; a tells whether it takes an ad format.
package com.smaato.sdk.banner.ad;

import com.smaato.sdk.core.ad.AdFormat;

import java.util.Set;

public final class BannerAdLoaderPlugin {
    public final Set<AdFormat> supportedFormats;

    public BannerAdLoaderPlugin(Set<AdFormat> supportedFormats) {
        this.supportedFormats = supportedFormats;
    }

    public static boolean a(BannerAdLoaderPlugin plugin, AdFormat format) {
        return plugin.supportedFormats.contains(format);
    }
}
