/*
 * Carries a snapshot of tracking ids and an ad-tracking flag, and serializes them into the
 * parent's JSON payload.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdTrackingEvent extends BaseEventPayload {
  public final boolean adTracking;
  public final HashMap reportedIds;
  public AdTrackingEvent(Map<TrackingId, String> map, boolean adTracking)
  {
    // Copying the map keeps later changes to the caller's map out of this report.
    this.reportedIds = new HashMap<>(map);
    this.adTracking = adTracking;
  }

  @Override
  public final JSONObject toJson() throws JSONException
  {
    JSONObject jsonObject = super.toJson();
    // The ids go into their own nested object, keyed by each id's name() and holding the original
    // string as the value.
    JSONObject jsonObject2 = new JSONObject();
    for(Map.Entry entry : (Set<Map.Entry>) reportedIds.entrySet())
    {
      TrackingId trackingId = (TrackingId)entry.getKey();
      Object value = entry.getValue();
      jsonObject2.put(trackingId.name(), value);
    }
    jsonObject.put("fl.reported.id", jsonObject2);
    jsonObject.put("fl.ad.tracking", adTracking);
    return jsonObject;
  }
}
