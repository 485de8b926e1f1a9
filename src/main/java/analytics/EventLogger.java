/*
 * Keeps one lazily created logger. logEvent copies the params into a LoggedEvent, wraps it in an
 * Event and hands it to EventDispatcher. Errors posted as ErrorEvents go instead to the logger's
 * EventQueue, whose subscriber is an ErrorFrameSender added in the constructor. getInstance is
 * synchronized, while isAvailable and getQueue read the instance without ever creating it.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Logs named events into the pipeline, and takes errors through its queue, which turns them into
 * error frames.
 */
public final class EventLogger {
    public static final AtomicBoolean initialized = new AtomicBoolean();
    public static EventLogger instance;
    public final EventQueue queue = new EventQueue();

    public EventLogger() {
        // It is added here so the queue already has its sender before any caller can reach the
        // queue through getQueue.
        queue.subscribe(new ErrorFrameSender(0));
    }

    public static synchronized EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    public static boolean isAvailable() {
        return instance != null;
    }

    /**
     * getInstance must have run first, since this reads instance directly and never creates one.
     */
    public static EventQueue getQueue() {
        return instance.queue;
    }

    /** The params are copied, so later changes by the caller are not sent. */
    public void logEvent(String name, HashMap<String, String> params, boolean timed, boolean start) {
        // params must be non-null, because the HashMap copy reads every entry.
        EventDispatcher.getInstance().dispatch(new Event(new LoggedEvent(name, new HashMap<>(params), timed, start)));
    }

    public static final class LoggedEvent {
        public final String name;
        public final Map<String, String> params;
        public final boolean timed;
        public final boolean start;

        public LoggedEvent(String name, Map<String, String> params, boolean timed, boolean start) {
            this.name = name;
            this.params = params;
            this.timed = timed;
            this.start = start;
        }
    }

    public static final class ErrorEvent {
        public final String errorId;
        public final long timestamp;
        public final String message;
        public final Throwable throwable;
        public final Map<String, String> params;

        public ErrorEvent(String errorId, long timestamp, String message, Throwable throwable, Map<String, String> params) {
            this.errorId = errorId;
            this.timestamp = timestamp;
            this.message = message;
            this.throwable = throwable;
            this.params = params;
        }
    }
}
