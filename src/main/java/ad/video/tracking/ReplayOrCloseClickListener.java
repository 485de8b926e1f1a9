/*
 * Action 0 replays the video; any other action closes the player.
 */
package ad.video.tracking;

import android.view.View;

/**
 * Click listener that replays the video for action 0 and closes the player otherwise.
 */
public final class ReplayOrCloseClickListener implements View.OnClickListener {
    public final VastVideoView player;
    public final int action;

    public ReplayOrCloseClickListener(VastVideoView player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                VastVideoView player = this.player;
                player.onUserInteraction();
                player.state = 1;
                player.refreshState();

                player.endCardView.setVisibility(View.GONE);
                player.videoView.setVisibility(View.VISIBLE);
                player.replayButton.setVisibility(View.GONE);
                player.closeButton.setVisibility(View.VISIBLE);

                // Zeroing elapsedMillis and startMillis after reset makes the AdChoices timing
                // start over along with the replay.
                AdChoicesView adChoicesView = player.adChoicesView;
                adChoicesView.reset();
                adChoicesView.elapsedMillis = 0;
                adChoicesView.startMillis = 0;
                adChoicesView.state = 1;

                player.videoPlayer.replay();
                return;
            default:
                this.player.close();
        }
    }
}
