/*
 * A session's timing payload of start, end, duration and index, set once; duration is stored as
 * given, not computed from the two times.
 */
package analytics;

public final class SessionIdPayload extends BaseEventPayload {
    public final long startTime;
    public final long endTime;
    public final long duration;
    public final int sessionIndex;

    public SessionIdPayload(long startTime, long endTime, long duration, int sessionIndex) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.sessionIndex = sessionIndex;
    }
}
