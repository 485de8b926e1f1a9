// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the image ad's content view with its progress indicator.
package com.smaato.sdk.image.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class StaticImageAdContentView extends FrameLayout {
    public final ProgressBar progressBar;

    public StaticImageAdContentView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar);
    }

    public void showProgressIndicator(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
