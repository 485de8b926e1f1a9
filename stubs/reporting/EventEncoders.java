// Stand-in for the LogEvent encoder of datatransport's CCT backend (not served here): writes an
// event's time and code as a JSON object.
package reporting;

import encoding.ObjectEncoder;
import events.LogEvent;

import java.nio.charset.StandardCharsets;

public final class EventEncoders {
    public static final ObjectEncoder encoder = (value, out) -> {
        LogEvent event = (LogEvent) value;
        String json = "{\"eventTimeMs\":" + event.eventTimeMs + ",\"eventCode\":" + event.eventCode + "}";
        out.write(json.getBytes(StandardCharsets.UTF_8));
    };
}
