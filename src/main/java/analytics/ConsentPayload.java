/*
 * A consent status with its detail map, both fixed at construction; the map is kept as passed, not
 * copied.
 */
package analytics;

import java.util.Map;

public final class ConsentPayload {
    public final boolean status;
    public final Map<String, String> details;

    public ConsentPayload(boolean status, Map<String, String> details) {
        this.status = status;
        this.details = details;
    }
}
