// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): runs an action now while the app is in the foreground,
// and keeps it while it is in the background.
package com.smaato.sdk.core.appbgdetection;

import java.util.ArrayList;
import java.util.List;

public final class AppBackgroundAwareHandler {
    private final AppBackgroundDetector detector;
    public final List<Runnable> pending = new ArrayList<>();

    public AppBackgroundAwareHandler(AppBackgroundDetector detector) {
        this.detector = detector;
    }

    public static void b(AppBackgroundAwareHandler handler, Runnable action) {
        if (handler.detector.isAppInBackground()) handler.pending.add(action);
        else action.run();
    }
}
