package app.ui.list;

import app.youtube.ui.ModuleVideosFragment;

/**
 * A video list's deferred work. kind 1: after the interstitial closed, the video whose click
 * waited for it opens.
 */
public final class ListRunnable implements Runnable {
    public final ModuleVideosFragment fragment;
    public final int kind;

    public ListRunnable(ModuleVideosFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                if (fragment.isAdded()) {
                    fragment.openVideo(fragment.videoBundle);
                }
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
