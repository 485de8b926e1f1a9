/*
 * Holds a named tracking URL and fires batches of them. fireUrls wraps each non-empty URL string
 * in an event with the given name and passes the list to fireEvents. fireEvents queues one task
 * through MainThreadExecutor that calls HttpClient.fire on each usable URL. Equality and hashing
 * use both name and url.
 */
package ad.video.tracking;

import android.text.TextUtils;
import android.util.Log;

import com.yahoo.ads.b0;

import ad.util.HttpClient;
import util.MainThreadExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * TrackingEvent represents a named tracking url that can be fired.
 */
public class TrackingEvent {
    public static final b0 logger = new b0(TrackingEvent.class.getSimpleName());

    /**
     * Counts batches queued by fireEvents whose task has not yet finished its loop.
     */
    public static AtomicInteger pendingFires = new AtomicInteger(0);

    public final String name;
    public final String url;

    @Override
    public String toString() {
        return "TrackingEvent{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public TrackingEvent(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * Fires tracking events
     *
     * @param eventsToFire The list of {@link TrackingEvent} instances to be fired.
     */
    public static void fireEvents(final List<TrackingEvent> eventsToFire) {
        // An empty list queues nothing and leaves the counter untouched; a null list throws.
        if (!eventsToFire.isEmpty()) {
            // Incremented before queueing, so the count already includes a batch that has not
            // started.
            pendingFires.incrementAndGet();
            MainThreadExecutor.execute(new Runnable() {
                @Override
                public final void run() {
                    for (TrackingEvent event : eventsToFire) {
                        // Null events and empty URLs are skipped without stopping the batch.
                        if (event != null && !TextUtils.isEmpty(event.url)) {
                            if (b0.h(Log.DEBUG)) {
                                logger.a("Firing event " + event.toString());
                            }
                            HttpClient.fire(event.url);
                        }
                    }
                    pendingFires.decrementAndGet();
                }
            });
        }
    }

    public static void fireUrls(List<String> urls, String trackingEventName) {
        if (urls != null && !urls.isEmpty()) {
            List<TrackingEvent> trackingEventList = new ArrayList<>();
            for (String url : urls) {
                // Example: urls ["", null, "u"] yields one event. If every entry is empty,
                // fireEvents gets an empty list and does nothing.
                if (!TextUtils.isEmpty(url)) {
                    trackingEventList.add(new TrackingEvent(trackingEventName, url));
                }
            }

            fireEvents(trackingEventList);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TrackingEvent)) return false;
        TrackingEvent that = (TrackingEvent) o;
        // Both name and url must be non-null, or this throws.
        return !(!name.equals(that.name) || !url.equals(that.url));
    }

    @Override
    public final int hashCode() {
        int result = url.hashCode();
        // Uses the same two fields as equals, so equal events share a hash.
        result = 31 * result + name.hashCode();
        return result;
    }
}
