/*
 * An Envelope whose payload is typed as a TimeZonePayload.
 */
package analytics;

public final class TimeZoneEnvelope extends Envelope {
    public TimeZoneEnvelope(TimeZonePayload payload, int type) {
        super(payload, type);
    }
}
