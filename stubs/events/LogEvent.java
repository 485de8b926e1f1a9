// Stand-in for datatransport's CCT LogEvent (not served here): one logged event.
package events;

public final class LogEvent {
    public final long eventTimeMs;
    public final int eventCode;

    public LogEvent(long eventTimeMs, int eventCode) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
    }
}
