/*
 * Routes player clicks by action. Action 0 hands the click to the player. Any other action records
 * a user interaction, opens the click-through URL when one is present, and then reports the
 * click-through.
 */
package ad.video.tracking;

import android.text.TextUtils;
import android.view.View;

import ad.action.IntentHelper;

/**
 * Click listener for the player; action 0 is handled by the player, any other action opens the click-through url.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final VastVideoView player;
    public final int action;

    public ControlClickListener(VastVideoView player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                player.handleClick();
                return;
            default:
                VastVideoView player = this.player;
                player.onUserInteraction();
                // With a null or empty click-through URL nothing is opened, but
                // onClickThroughOpened still runs.
                if (!TextUtils.isEmpty(player.adContent.clickThroughUrl)) {
                    IntentHelper.openUrl(player.getContext(), player.adContent.clickThroughUrl);
                }
                player.onClickThroughOpened();
        }
    }
}
