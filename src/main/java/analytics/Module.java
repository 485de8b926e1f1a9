package analytics;

/**
 * A stage of the event pipeline. Events arrive through subscribe; handled events go to the
 * module's context.
 */
public class Module {
    public final String name;
    public final ModuleContext context;

    public Module(String name, ModuleContext context) {
        this.name = name;
        this.context = context;
    }

    public void subscribe(Event event) {
        handleEvent(event);
    }

    public void post(QueuedTask task) {
        QueuedTask.post(task);
    }

    public void handleEvent(Event event) {
        context.deliver(event);
    }

    /** Handles an error frame at once, on the caller's thread. */
    public void process(ErrorMessage message) {
        handleEvent(message);
    }
}
