/*
 * Event payload that adds user-property fields with zero or empty placeholder values to the base
 * JSON.
 */
package analytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public final class UserPropertyPayload extends BaseEventPayload {
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("fl.user.property.id", 0);
        json.put("fl.user.property.uptime", 0L);
        // With org.json, putting null removes the key rather than storing JSON null, so the output
        // has no key field.
        json.put("fl.user.property.key", null);
        json.put("fl.user.property.values", new JSONArray());
        return json;
    }
}
