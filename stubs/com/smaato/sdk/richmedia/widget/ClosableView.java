// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a view with a close button.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class ClosableView extends FrameLayout {
    public interface OnCloseClickListener {
        void onCloseClick();
    }

    private final ImageButton closeButton;

    public ClosableView(Context context) {
        super(context);
        closeButton = new ImageButton(context);
        addView(closeButton);
    }

    public ImageButton getCloseButton() {
        return closeButton;
    }
}
