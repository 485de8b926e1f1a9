package analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Config values by provider and key.
 */
public final class ConfigValues {
    public final Map<ProviderId, Map<String, ConfigValue>> valuesByProvider = new HashMap<>();

    public ConfigValues() {
    }

    /** The values of both; where both have a key, primary's value wins. */
    public ConfigValues(ConfigValues primary, ConfigValues secondary) {
        putAll(secondary);
        putAll(primary);
    }

    private void putAll(ConfigValues values) {
        for (Map.Entry<ProviderId, Map<String, ConfigValue>> entry : values.valuesByProvider.entrySet()) {
            Map<String, ConfigValue> map = valuesByProvider.get(entry.getKey());
            if (map == null) {
                map = new HashMap<>();
                valuesByProvider.put(entry.getKey(), map);
            }
            map.putAll(entry.getValue());
        }
    }
}
