package analytics;

/**
 * Receives values from a provider (onStateChanged) or objects to turn into frames (send). Each
 * method passes to the other by default, so an implementation overrides one of them.
 */
public interface Listener<T> {
    default void onStateChanged(T value) {
        send(value);
    }

    @SuppressWarnings("unchecked")
    default void send(Object value) {
        onStateChanged((T) value);
    }
}
