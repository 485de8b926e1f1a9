package analytics;

/**
 * A parameter value of a ScheduledItem.
 */
public final class EventParam {
    public final String value;

    public EventParam(String value) {
        this.value = value;
    }
}
