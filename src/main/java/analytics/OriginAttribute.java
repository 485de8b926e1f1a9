/*
 * The immutable name, version and params of one origin; the params map is stored as given, not
 * copied.
 */
package analytics;

import java.util.Map;

public final class OriginAttribute {
    public final String name;
    public final String version;
    public final Map<String, String> params;

    public OriginAttribute(String name, String version, Map<String, String> params) {
        this.name = name;
        this.version = version;
        this.params = params;
    }
}
