// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): told once an ad's view has been visible long enough.
package com.smaato.sdk.richmedia.ad.tracker;

public interface VisibilityTrackerListener {
    void onVisibilityHappen();
}
