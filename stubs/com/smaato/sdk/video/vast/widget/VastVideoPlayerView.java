// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST player's view: the video view and a progress indicator.
package com.smaato.sdk.video.vast.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.smaato.sdk.video.vast.player.VideoPlayerView;

public class VastVideoPlayerView extends FrameLayout {
    public final ProgressBar progressBar;

    public VastVideoPlayerView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar);
    }

    public void showProgressIndicator(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The video view is closed: hidden. */
    public static void c(VideoPlayerView view) {
        view.setVisibility(View.GONE);
    }
}
