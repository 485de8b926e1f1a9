// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): a handler that holds tasks back
// while the app is in the background; b is the step that runs a released task.
package com.smaato.sdk.core.appbgdetection;

public final class AppBackgroundAwareHandler {
    public static void b(AppBackgroundAwareHandler handler, Runnable task) {
        task.run();
    }
}
