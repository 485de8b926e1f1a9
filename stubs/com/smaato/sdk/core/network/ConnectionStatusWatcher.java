// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the connection watcher's callback.
package com.smaato.sdk.core.network;

public final class ConnectionStatusWatcher {
    public interface Callback {
        void onConnectionStateChanged();
    }
}
