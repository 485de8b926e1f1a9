/*
 * Wraps a session-id payload built from start time, end time, duration and session index, and
 * reports its type as SESSION_ID.
 */
package analytics;

public final class SessionIdEvent extends PayloadWrapper {
  public SessionIdEvent(BaseEventPayload wrapped)
  {
    super(wrapped);
  }

  public static SessionIdEvent create(long startTime, long endTime, long duration, int sessionIdx)
  {
    SessionIdPayload payload;
    payload = new SessionIdPayload(startTime, endTime, duration, sessionIdx);
    return new SessionIdEvent(payload);
  }

  @Override
  public final EventType getType()
  {
    return EventType.SESSION_ID;
  }
}
