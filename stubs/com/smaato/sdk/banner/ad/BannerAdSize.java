// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the banner sizes.
package com.smaato.sdk.banner.ad;

public enum BannerAdSize { XX_LARGE_320x50, MEDIUM_RECTANGLE_300x250, LEADERBOARD_728x90 }
