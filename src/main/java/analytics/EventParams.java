/*
 * Holds tracking-id parameters plus an enabled flag.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;

public final class EventParams {
  public boolean enabled;
  public Map<TrackingId, String> params;

  public EventParams(Map<TrackingId, String> map, boolean enabled)
  {
    // The given map is kept by reference, so put writes into the caller's map.
    this.params = map;
    this.enabled = enabled;
  }
  public EventParams()
  {
    this.params = new HashMap<>();
  }

  public final void put(TrackingId trackingId, String str)
  {
    this.params.put(trackingId, str);
  }

  @Override
  public final String toString()
  {
    StringBuilder stringBuilder = new StringBuilder();
    // No separator is inserted; for example, an empty map and false give {}false.
    return stringBuilder.append(params).append(enabled).toString();
  }
}
