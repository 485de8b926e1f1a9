// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): in-app bidding: keeps
// the last bid token, or the error that stopped it.
package com.smaato.sdk.iahb;

import java.util.concurrent.atomic.AtomicReference;

public final class SmaatoSdkInAppBidding {
    public static void a(AtomicReference reference, String token) {
        reference.set(token);
    }

    public static void b(AtomicReference reference, InAppBiddingException error) {
        reference.set(error);
    }
}
