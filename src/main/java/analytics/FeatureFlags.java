package analytics;

/**
 * Features switched on as bits of flags (16: screen-time events); none by default.
 */
public final class FeatureFlags {
    public static int flags;

    public static boolean isEnabled(int flag) {
        return (flags & flag) != 0;
    }
}
