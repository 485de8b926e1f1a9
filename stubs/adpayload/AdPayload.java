// Stand-in for the Yahoo Mobile SDK's AdContent: the ad's content and its metadata map (minified c).
package adpayload;

import java.util.Map;

public class AdPayload {
    public final Object content;
    public final Map<String, Object> c;

    public AdPayload(Object content, Map<String, Object> metadata) {
        this.content = content;
        this.c = metadata;
    }
}
