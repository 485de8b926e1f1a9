// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the view of a static image ad, with its progress indicator.
package com.smaato.sdk.image.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class StaticImageAdContentView extends FrameLayout {
    public final ProgressBar progressBar;

    public StaticImageAdContentView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar);
    }

    public static void a(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void showProgressIndicator(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
