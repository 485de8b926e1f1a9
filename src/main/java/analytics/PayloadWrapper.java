package analytics;

/**
 * A payload with its event type.
 */
public abstract class PayloadWrapper {
    public final BaseEventPayload payload;

    public PayloadWrapper(BaseEventPayload payload) {
        this.payload = payload;
    }

    public abstract EventType getType();
}
