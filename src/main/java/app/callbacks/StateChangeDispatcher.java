/*
 * Routes state machine transitions to one of five handlers chosen by a kind fixed at construction,
 * passing along a single captured target. Each handler gets the old state, the new state and the
 * metadata. The states are cast to the type each machine uses: ad states for kinds 0 to 2,
 * presenter states for kind 3 and media player states for all other kinds.
 */
package app.callbacks;

import com.smaato.sdk.core.ad.AdInteractor;
import com.smaato.sdk.core.ad.AdStateMachine;
import com.smaato.sdk.core.csm.CsmAdInteractor;
import com.smaato.sdk.core.util.Metadata;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.video.vast.player.MediaPlayerState;
import com.smaato.sdk.video.vast.player.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.player.system.SystemMediaPlayer;

import vastad.VastCloseListener;

import vastplayer.VastPresenterState;

public final class StateChangeDispatcher implements StateMachine.Listener {
    public final int kind;
    public final Object target;

    @Override
    public final void onStateChanged(final Object from, final Object to, final Metadata metadata) {
        switch (kind) {
            // @formatter:off
            case 0: AdInteractor.b(         (AdInteractor)         target, (AdStateMachine.State) from, (AdStateMachine.State) to, metadata); break;
            case 1: CsmAdInteractor.d(      (CsmAdInteractor)      target, (AdStateMachine.State) from, (AdStateMachine.State) to, metadata); break;
            case 2: {
                final VastCloseListener listener = (VastCloseListener) target;
                // the ad is closed once its state machine reaches deletion
                if ((AdStateMachine.State) to == AdStateMachine.State.TO_BE_DELETED) {
                    // Only the new state is checked, so any transition into TO_BE_DELETED closes
                    // the ad whatever the old state was; the metadata is not used here.
                    listener.this$0.onAdClosed();
                }
                break;
            }
            case 3: VastVideoPlayerPresenter.c((VastVideoPlayerPresenter) target, (VastPresenterState) from, (VastPresenterState) to, metadata);
                                        break;
            // Every kind above 3 ends up here.
            default: SystemMediaPlayer.g(   (SystemMediaPlayer)    target, (MediaPlayerState) from, (MediaPlayerState) to, metadata);
                                        break;
            // @formatter:on
        }
    }

    /**
     * The target's type must match the kind, or the cast in onStateChanged fails.
     */
    public StateChangeDispatcher(final Object cb, final int idx) {
        kind = idx;
        target = cb;
    }
}
