// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): told when the network connection changes.
package com.smaato.sdk.core.network;

public final class ConnectionStatusWatcher {
    public interface Callback {
        void onConnectionStateChanged();
    }
}
