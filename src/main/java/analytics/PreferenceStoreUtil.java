/*
 * Holds one helper that closes a stream, as in a finally block, without letting its IOException
 * escape.
 */
package analytics;

import java.io.Closeable;
import java.io.IOException;

public final class PreferenceStoreUtil {
    /** Closes quietly; null is allowed. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
