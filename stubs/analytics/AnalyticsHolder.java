// Stand-in for the analytics SDK's holder of its tracker (not served here); empty until one is set.
package analytics;

import tracking.Tracker;

public final class AnalyticsHolder {
    public static Tracker tracker;
}
