/*
 * An error report held in final fields, each set once by the constructor. ErrorMessage carries it
 * as an event payload, and ErrorMessage's static counter is the source of its ids.
 */
package analytics;

import java.util.List;
import java.util.Map;

/**
 * One reported error as it is sent.
 */
public final class ErrorFrame {
    public final int id;
    public final String type;
    public final long timestamp;
    public final String sessionId;
    public final String message;
    public final String rawReport;
    public final int level;
    public final int flags;
    public final Map<String, String> params;
    public final Map<String, String> extras;
    public final List breadcrumbs;
    public final String extraText1;
    public final String extraText2;

    public ErrorFrame(int id, String type, long timestamp, String sessionId, String message, String rawReport, int level,
            int flags, Map<String, String> params, Map<String, String> extras, List breadcrumbs, String extraText1,
            String extraText2) {
        // Each argument is stored as given, with no copy or null check, so the maps and the list
        // stay shared with the caller.
        this.id = id;
        this.type = type;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
        this.message = message;
        this.rawReport = rawReport;
        this.level = level;
        this.flags = flags;
        this.params = params;
        this.extras = extras;
        this.breadcrumbs = breadcrumbs;
        this.extraText1 = extraText1;
        this.extraText2 = extraText2;
    }
}
