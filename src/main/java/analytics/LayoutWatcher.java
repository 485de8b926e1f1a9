/*
 * Times an activity's first layout and each resume on behalf of a layout timer. The layout handler
 * runs once and unhooks itself and the owner's lifecycle listener. It then records layout timing,
 * marks the owner as laid out, and finishes it if a finish was already pending.
 */
package analytics;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class LayoutWatcher implements ActivityLifecycleTracker.LifecycleCallbacks {
  public final LayoutTimer owner;
  public LayoutWatcher(LayoutTimer owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onActivityLayout(final Activity activity)
  {
    activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public final void onGlobalLayout()
          {
            // Removing the listener first makes this fire for one layout pass only.
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            LayoutTimer layoutTimer = LayoutWatcher.this.owner;
            activity.getApplication();
            if (layoutTimer.listener != null) {
              ActivityLifecycleTracker lifecycleCallbacks = ActivityLifecycleTracker.getInstance();
              LayoutWatcher layoutWatcher = layoutTimer.listener;
              synchronized (lifecycleCallbacks.callbacks) {
                // The owner's listener is unregistered so later lifecycle events no longer reach
                // it.
                lifecycleCallbacks.callbacks.remove(layoutWatcher);
              }
              layoutTimer.listener = null;
            }
            LayoutTimer.recordTiming(LayoutWatcher.this.owner, activity, "fl.layout.time", "fl.layout.runtime.memory", "fl.layout.system.memory");
            LayoutTimer layoutTimer2 = LayoutWatcher.this.owner;
            layoutTimer2.laidOut = true;
            if (layoutTimer2.pending) {
              layoutTimer2.finish();
            }
          }
        });
  }

  @Override
  public final void onActivityResumed(Activity activity)
  {
    // Runs on every resume, not just the first.
    LayoutTimer.recordTiming(owner, activity, "fl.resume.time", "fl.resume.runtime.memory", "fl.resume.system.memory");
  }


  @Override
  public final void onActivityStopped(Activity activity) {}

  @Override
  public final void onAppStart() {}
}
