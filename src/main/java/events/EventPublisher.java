package events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad code's event bus: an event published on a topic reaches every receiver of that topic.
 */
public final class EventPublisher {
    public static final Map<String, List<Receiver>> receivers = new ConcurrentHashMap<>();

    public interface Receiver {
        void onEvent(String topic, Object event);
    }

    public static void subscribe(String topic, Receiver receiver) {
        receivers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(receiver);
    }

    public static void publish(String topic, Object event) {
        List<Receiver> list = receivers.get(topic);
        if (list != null) {
            for (Receiver receiver : list) {
                receiver.onEvent(topic, event);
            }
        }
    }
}
