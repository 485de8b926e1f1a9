/*
 * Copies each ErrorEvent's fields into new ErrorData with an empty extras map. setValue then
 * stores it and posts a task that hands it to each subscriber on the background queue.
 */
package analytics;

import java.util.HashMap;

/**
 * Turns each posted error into error data for its subscribers.
 */
public final class EventQueue extends Provider<ErrorData> {
    public EventQueue() {
        super("EventQueue");
    }

    public void post(EventLogger.ErrorEvent event) {
        ErrorData data = new ErrorData();
        data.type = event.errorId;
        data.timestamp = event.timestamp;
        data.message = event.message;
        data.throwable = event.throwable;
        data.params = event.params;
        data.extras = new HashMap<>();
        setValue(data);
    }
}
