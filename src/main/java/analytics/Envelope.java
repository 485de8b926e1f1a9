package analytics;

/**
 * A frame of the given type around a payload.
 */
public class Envelope extends Event {
    public final int type;

    public Envelope(Object payload, int type) {
        super(payload);
        this.type = type;
    }
}
