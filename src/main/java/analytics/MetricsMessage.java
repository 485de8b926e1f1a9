package analytics;

import java.util.Collections;
import java.util.Map;

public final class MetricsMessage extends Event {
    public MetricsMessage(MetricsPayload payload) {
        super(payload);
    }

    /** One metric value, under the key "value"; null stays null. */
    public static Map<String, String> toValueMap(String value) {
        return Collections.singletonMap("value", value);
    }
}
