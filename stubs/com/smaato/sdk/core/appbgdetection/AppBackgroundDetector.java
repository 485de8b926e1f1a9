// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): tells whether the app has no started activity.
package com.smaato.sdk.core.appbgdetection;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class AppBackgroundDetector implements Application.ActivityLifecycleCallbacks {
    private int startedActivities;

    public AppBackgroundDetector(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isAppInBackground() {
        return startedActivities == 0;
    }

    @Override public void onActivityStarted(Activity activity) { startedActivities++; }
    @Override public void onActivityStopped(Activity activity) { startedActivities--; }
    @Override public void onActivityCreated(Activity activity, Bundle state) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
