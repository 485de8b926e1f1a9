package analytics;

import java.util.List;
import java.util.Map;

/**
 * An error as it was recorded, before it becomes a frame. Breadcrumbs are sent only with
 * "uncaught" errors.
 */
public final class ErrorData {
    public String type;
    public List breadcrumbs;
    public long timestamp;
    public String sessionId;
    public String message;
    public Throwable throwable;
    public Map<String, String> params;
    public Map<String, String> extras;
}
