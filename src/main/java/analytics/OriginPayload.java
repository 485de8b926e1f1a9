/*
 * The name and params of an origin frame, both kept by reference as passed.
 */
package analytics;

import java.util.Map;

public final class OriginPayload {
    public final String name;
    public final Map<String, String> params;

    public OriginPayload(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }
}
