/*
 * Event-handling module that handles each subscribed event later, on its own task queue, rather
 * than inside the subscribe call.
 */
package analytics;

public final class BufferModule extends Module {
    public BufferModule(ModuleContext context) {
        super("BufferModule", context);
    }

    @Override
    public final void subscribe(final Event event) {
        // Queuing the event means the caller returns before handleEvent runs, and events keep the
        // order in which they were posted.
        this.post(new QueuedTask() {
            @Override
            public final void execute() {
                BufferModule.this.handleEvent(event);
            }
        });
    }
}
