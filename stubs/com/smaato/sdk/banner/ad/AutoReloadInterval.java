// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the banner auto-reload
// intervals, in seconds.
package com.smaato.sdk.banner.ad;

public enum AutoReloadInterval {
    DISABLED(0), VERY_SHORT(10), SHORT(30), DEFAULT(60), LONG(120);

    public final int seconds;

    AutoReloadInterval(int seconds) {
        this.seconds = seconds;
    }
}
