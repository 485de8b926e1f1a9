// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a one-shot timer's listener.
package com.smaato.sdk.core.util.notifier;

public interface Timer {
    interface Listener {
        void onTimePassed();
    }
}
