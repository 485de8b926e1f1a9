/*
 * Process-wide registry of lifecycle listeners, created lazily on the first getInstance call; the
 * synchronized getter keeps two threads from creating separate registries.
 */
package analytics;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The lifecycle callbacks registered with the SDK. The list is also the lock for changes to it.
 */
public final class ActivityLifecycleTracker {
    public static ActivityLifecycleTracker instance;
    public final List<LifecycleCallbacks> callbacks = new ArrayList<>();

    public static synchronized ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
        }
        return instance;
    }

    /**
     * Every callback defaults to doing nothing, so an implementation overrides only the events it
     * needs.
     */
    public interface LifecycleCallbacks {
        default void onActivityLayout(Activity activity) {
        }

        default void onActivityResumed(Activity activity) {
        }

        default void onActivityPaused(Activity activity) {
        }

        default void onActivityStopped(Activity activity) {
        }

        default void onAppStart() {
        }

        default void onUserInteraction() {
        }
    }
}
