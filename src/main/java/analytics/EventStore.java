/*
 * A list of events kept in the order of apply calls, with a lock beside it.
 */
package analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Events kept in order; writers hold the lock.
 */
public final class EventStore {
    public final Lock lock = new ReentrantLock();
    public final List<Event> events = new ArrayList<>();

    /**
     * apply appends without locking, so the caller must hold store.lock, since ArrayList is not
     * synchronized.
     */
    public static void apply(EventStore store, Event event) {
        store.events.add(event);
    }
}
