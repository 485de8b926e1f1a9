package jsonutil;

import org.json.JSONObject;

public final class JsonUtils {
    /*
     * True when both are null or both hold the same json text.
     */
    public static boolean isSame(final JSONObject a, final JSONObject b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }
}
