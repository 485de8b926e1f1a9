package analytics;

/**
 * Where a module delivers the events it has handled.
 */
public interface ModuleContext {
    void deliver(Event event);
}
