package analytics;

/**
 * Kinds of reported device ids.
 */
public enum TrackingId {
    ANDROID_ID,
    ADVERTISING_ID
}
