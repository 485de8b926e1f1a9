/*
 * An immutable pair of a user id and an enabled flag.
 */
package analytics;

public final class ConfigEvent {
    public final String userId;
    public final boolean enabled;

    public ConfigEvent(String userId, boolean enabled) {
        this.userId = userId;
        this.enabled = enabled;
    }
}
