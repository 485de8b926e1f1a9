// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the VAST player presenter; keeps the state it is in.
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.util.Metadata;

import vastplayer.VastPresenterState;

public class VastVideoPlayerPresenter {
    public VastPresenterState state;

    public static void c(VastVideoPlayerPresenter presenter, VastPresenterState from, VastPresenterState to, Metadata metadata) {
        presenter.state = to;
    }
}
