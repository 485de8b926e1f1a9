// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): tells its listener when the app's first activity starts and its last stops.
package com.smaato.sdk.core.lifecycle;

public final class ProcessLifecycleOwner {
    public interface Listener {
        void onFirstActivityStarted();
        void onLastActivityStopped();
    }
}
