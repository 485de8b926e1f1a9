// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): tells its listener of a screen orientation change.
package com.smaato.sdk.richmedia.widget;

public final class OrientationChangeWatcher {
    public interface Listener {
        void onOrientationChange();
    }
}
