package analytics;

/**
 * Hands every dispatched event to the streaming module of the pipeline. With no module set,
 * events are dropped.
 */
public final class EventDispatcher {
    public static EventDispatcher instance;
    public final Pipeline pipeline = new Pipeline();

    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void dispatch(Event event) {
        Module module = pipeline.streaming.module;
        if (module != null) {
            module.subscribe(event);
        }
    }

    public static final class Pipeline {
        public final Streaming streaming = new Streaming();
    }

    public static final class Streaming {
        public Module module;
    }
}
