/*
 * Holds one string config value, which getValue returns unchanged.
 */
package analytics;

public final class ConfigValue {
    public final String value;

    public ConfigValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
