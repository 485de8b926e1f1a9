package analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the latest value of one kind of state and passes every new value to its subscribers, in a
 * posted task.
 */
public class Provider<T> {
    public final String name;
    public final List<Listener<T>> listeners = new CopyOnWriteArrayList<>();
    public T value;

    public Provider(String name) {
        this.name = name;
    }

    public void post(QueuedTask task) {
        QueuedTask.post(task);
    }

    public void setValue(final T value) {
        this.value = value;
        post(new QueuedTask() {
            @Override
            public void execute() {
                for (Listener<T> listener : listeners) {
                    listener.onStateChanged(value);
                }
            }
        });
    }

    public void subscribe(Listener<T> listener) {
        listeners.add(listener);
    }

    public void unsubscribe(Listener listener) {
        listeners.remove(listener);
    }
}
