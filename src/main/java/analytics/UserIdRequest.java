/*
 * A user id with an enabled flag, the same shape as ConfigEvent.
 */
package analytics;

public final class UserIdRequest {
    public final String userId;
    public final boolean enabled;

    public UserIdRequest(String userId, boolean enabled) {
        this.userId = userId;
        this.enabled = enabled;
    }
}
