// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the rewarded ad's listener.
package com.smaato.sdk.rewarded;

import adevents.AdEventSource;

public interface EventListener {
    void onAdLoaded(AdEventSource ad);
}
