package events;

import java.util.Map;

/**
 * An ad that hears the events its experience handlers report (custom tab opened, left application).
 */
public interface AdEventListener {
    void onEvent(String eventId, Map<String, Object> arguments);
}
