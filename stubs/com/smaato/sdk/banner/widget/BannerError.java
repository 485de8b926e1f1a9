// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): why a banner did not load.
package com.smaato.sdk.banner.widget;

public enum BannerError { NO_AD_AVAILABLE, INTERNAL_ERROR }
