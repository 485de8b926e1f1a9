package analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the payloads; subclasses add their fields to this JSON.
 */
public class BaseEventPayload {
    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }
}
