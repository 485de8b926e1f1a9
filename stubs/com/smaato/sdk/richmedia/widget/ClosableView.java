// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a view with a close button.
package com.smaato.sdk.richmedia.widget;

public final class ClosableView {
    public interface OnCloseClickListener {
        void onCloseClick();
    }
}
