// Stand-in for the Verizon Ads SDK (com.verizon.ads, served by no registry): a viewability rule of
// a video; j hands it its player.
package com.verizon.ads.support;

import com.verizon.ads.VideoPlayer;

public final class VideoViewabilityRuleComponent {
    public VideoPlayer videoPlayer;

    public static void j(VideoViewabilityRuleComponent component, VideoPlayer player) {
        component.videoPlayer = player;
    }
}
