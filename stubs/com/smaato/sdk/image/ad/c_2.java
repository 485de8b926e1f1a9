// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the image ad loader (minified c_2):
// its logger a and its listener g.
package com.smaato.sdk.image.ad;

import com.smaato.sdk.core.log.Logger;

public final class c_2 {
    public interface Listener {
        void onAdLoadError(Throwable error);
    }

    public final Logger a = new Logger();
    public Listener g;
}
