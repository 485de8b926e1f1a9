package agent;

/**
 * Whether the analytics agent is switched on; it is off until something turns it on.
 */
public final class Agent {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
