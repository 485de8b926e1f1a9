package app.dispatch;

import android.app.Activity;

import java.lang.ref.Reference;

import ads.AdBanners;
import ads.ActivityHelper;
import app.feed.ui.CompactEntriesFragment;
import feed.reader.app.SplashScreen;
import feed.reader.app.ui.activities.youtube.YoutubeFullscreenActivity;
import ref.leak.ObjectLeakGuard;

/**
 * The app's runnables, one for each kind; the target is cast to the type the kind needs.
 * kind 11: the leak guard's watcher; 23: after SplashScreen's init, the main screen; 25: the entry
 * pager closes once the interstitial shown on leaving it is closed; 26: the player's AppLovin
 * interstitial loads again after a failure; 28: the compact list opens the entry that waited for an
 * interstitial.
 */
public final class TargetRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TargetRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11: {
                // The guard's watcher thread: waits for each collected object and runs its action.
                ObjectLeakGuard guard = (ObjectLeakGuard) target;
                while (true) {
                    Reference<?> reference;
                    try {
                        reference = guard.referenceQueue.remove();
                    } catch (InterruptedException e) {
                        return;
                    }
                    Runnable action;
                    synchronized (guard) {
                        action = guard.listeners.remove(reference);
                    }
                    if (action != null) {
                        action.run();
                    }
                }
            }
            case 23:
                ((SplashScreen.InitTask) target).openMain();
                return;
            case 25:
                ((Activity) target).finish();
                ActivityHelper.onScreenExit((Activity) target);
                return;
            case 26: {
                YoutubeFullscreenActivity player = (YoutubeFullscreenActivity) target;
                if (player.applovinInterstitial != null) {
                    AdBanners.loadMaxInterstitial(player, player.applovinInterstitial);
                }
                return;
            }
            case 28:
                CompactEntriesFragment fragment = (CompactEntriesFragment) target;
                fragment.openEntry(fragment.pendingEntryBundle);
                return;
            case 29: {
                // A list's unfinished refresh work shows the spinner (CallbackDispatcher kind 19).
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout = ((app.youtube.ui.ModuleVideosFragment) target).swipeRefreshLayout;
                if (layout != null) {
                    layout.setRefreshing(true);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
