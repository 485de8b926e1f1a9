package androidx.appcompat.widget;

import feed.reader.app.ui.activities.MainActivity;

/**
 * The app's runnables that R8 put under this name. kind 22: the main screen's interstitial load,
 * retried after a failure.
 */
public final class e1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public e1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22:
                ((MainActivity) target).loadInterstitialAd();
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
