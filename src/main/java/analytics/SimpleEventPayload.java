/*
 * Event payload whose JSON is exactly the base payload's output, with no fields added.
 */
package analytics;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public final class SimpleEventPayload extends BaseEventPayload {
    @Override
    public final JSONObject toJson() throws JSONException {
        return super.toJson();
    }
}
