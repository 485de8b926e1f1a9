package lists;

import app.youtube.ui.ModuleVideosFragment;

/**
 * A video list's refresh, posted when the work it waits on has finished (CallbackDispatcher kind
 * 19). kind 0: the list loads again.
 */
public final class RefreshTask implements Runnable {
    public final ModuleVideosFragment fragment;
    public final int kind;

    public RefreshTask(ModuleVideosFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                if (fragment.source != null) {
                    fragment.source.invalidate();
                }
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
