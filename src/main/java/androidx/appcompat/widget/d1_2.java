package androidx.appcompat.widget;

import app.feed.ui.ArticleFragmentFactory;
import feed.reader.app.SplashScreen;

/**
 * The app's runnables that R8 put under this name. kind 23: after SplashScreen's init, the main
 * screen; 28: the compact list opens the entry that waited for an interstitial.
 */
public final class d1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23:
                ((SplashScreen.InitTask) target).openMain();
                return;
            case 28:
                ArticleFragmentFactory fragment = (ArticleFragmentFactory) target;
                fragment.openEntry(fragment.pendingEntryBundle);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
