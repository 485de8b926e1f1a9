/*
 * An Envelope with no extra state; the type int passes straight through.
 */
package analytics;

public final class Message extends Envelope {
    public Message(Object payload, int type) {
        super(payload, type);
    }
}
