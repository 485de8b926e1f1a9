// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the in-app bidder (obfuscated names kept): its bid parser b and logger c.
package com.smaato.sdk.iahb;

import com.smaato.sdk.core.log.Logger;

import bidding.BidResponseParser;

public final class a_2 {
    public final BidResponseParser b;
    public final Logger c;

    public a_2(BidResponseParser parser, Logger logger) {
        this.b = parser;
        this.c = logger;
    }
}
