// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): detects an ad's impression state.
package com.smaato.sdk.core.tracker;

public interface ImpressionDetector {
    interface Callback {
        void onImpressionStateDetected();
    }
}
