// Stand-in for the Smaato ad SDK (com.smaato.sdk, served by no registry): the app config checker; b tells whether the manifest declares an activity class.
package com.smaato.sdk.core.configcheck;

import java.util.Set;

public final class AppConfigChecker {
    public final Set<String> declaredActivities;

    public AppConfigChecker(Set<String> declaredActivities) {
        this.declaredActivities = declaredActivities;
    }

    public static boolean b(AppConfigChecker checker, String activityClassName) {
        return checker.declaredActivities.contains(activityClassName);
    }
}
