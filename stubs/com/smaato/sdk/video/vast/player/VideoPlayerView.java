// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the view a VAST video plays in.
package com.smaato.sdk.video.vast.player;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoPlayerView extends FrameLayout {
    public VideoPlayerView(Context context) {
        super(context);
    }
}
