package analytics;

import java.util.concurrent.atomic.AtomicInteger;

public final class ErrorMessage extends Event {
    /** Source of the error frame ids. */
    public static final AtomicInteger counter = new AtomicInteger();

    public ErrorMessage(ErrorFrame frame) {
        super(frame);
    }
}
