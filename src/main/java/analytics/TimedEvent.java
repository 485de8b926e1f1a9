/*
 * State of a named, categorized timed event: a start time from the monotonic nano clock, a
 * parameter map, running totals that start at zero, and a finished flag.
 */
package analytics;

import java.util.HashMap;

public final class TimedEvent {
  public boolean finished;
  public final long startNanos;
  public final HashMap params;
  public final String name;
  public long totalTime;
  public final String category;
  public long lastTime;
  public TimedEvent(String str, String str2)
  {
    this.name = str;
    this.category = str2;
    // nanoTime has no fixed origin, so startNanos only has meaning when subtracted from another
    // nanoTime reading.
    this.startNanos = System.nanoTime();
    this.params = new HashMap();
    this.finished = false;
    this.totalTime = 0L;
    this.lastTime = 0L;
  }

}
