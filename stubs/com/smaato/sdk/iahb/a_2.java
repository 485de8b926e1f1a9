// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the in-app header bidder (minified a_2) with its logger c.
package com.smaato.sdk.iahb;

import com.smaato.sdk.core.log.Logger;

public final class a_2 {
    public final Logger c = new Logger();
}
