// Stand-in for Firebase Crashlytics' AnalyticsEventLogger (the SDK is not served): the one method
// logging.AgentLogger implements.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
