// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): told once a view has
// been visible long enough.
package com.smaato.sdk.core.tracker;

public interface VisibilityTrackerListener {
    void onVisibilityHappen();
}
