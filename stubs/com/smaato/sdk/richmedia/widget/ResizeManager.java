// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): resizes an MRAID ad's view (d), or tells its listener why it cannot.
package com.smaato.sdk.richmedia.widget;

import android.view.View;

public final class ResizeManager {
    public interface Listener {
        void onResizeFailed(String reason);
        void onResized(View closeButton);
    }

    public final ClosableView d;

    public ResizeManager(ClosableView view) {
        this.d = view;
    }
}
