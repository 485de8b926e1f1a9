/*
 * Holds one time zone id string, stored as passed.
 */
package analytics;

public final class TimeZonePayload {
    public final String timeZoneId;

    public TimeZonePayload(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }
}
