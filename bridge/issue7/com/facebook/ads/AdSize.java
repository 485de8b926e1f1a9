// Bridge of branch issue7 for Meta Audience Network's AdSize (issue 10 brings the ad stand-ins).
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();
}
