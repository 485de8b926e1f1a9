package analytics;

/**
 * An event travelling through the pipeline, carrying one payload.
 */
public class Event {
    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }
}
