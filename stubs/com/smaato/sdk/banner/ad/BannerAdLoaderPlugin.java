// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the banner module's loader plugin; tells which formats it serves.
package com.smaato.sdk.banner.ad;

import com.smaato.sdk.core.ad.AdFormat;

import java.util.Set;

public final class BannerAdLoaderPlugin {
    public final Set<AdFormat> formats;

    public BannerAdLoaderPlugin(Set<AdFormat> formats) {
        this.formats = formats;
    }

    public static boolean a(BannerAdLoaderPlugin plugin, AdFormat format) {
        return plugin.formats.contains(format);
    }
}
