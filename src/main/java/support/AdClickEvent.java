package support;

import com.yahoo.ads.g_2;

/**
 * Published on "com.yahoo.ads.click" when an ad is clicked.
 */
public final class AdClickEvent {
    public final g_2 adSession;

    public AdClickEvent(g_2 adSession) {
        this.adSession = adSession;
    }
}
