package enums;

/**
 * The player's mode values as the activity keeps them: 0 means unset and each mode is stored as its
 * ordinal plus one.
 */
public final class StoredMode {

    /** The ordinal of a stored mode value (1 gives 0); 0, unset, gives -1. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
