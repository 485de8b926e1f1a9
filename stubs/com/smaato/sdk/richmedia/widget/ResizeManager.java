// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): resizes an MRAID ad's view, or tells its listener why it cannot.
package com.smaato.sdk.richmedia.widget;

public final class ResizeManager {
    public interface Listener {
        void onResizeFailed(String reason);
    }
}
