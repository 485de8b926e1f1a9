package analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.AgentLogger;

/**
 * A unit of work posted by a module or provider. Posted tasks run one at a time, in order, on one
 * background thread. A task overrides run, or execute, which run calls.
 */
public abstract class QueuedTask {
    public static final ExecutorService queue = Executors.newSingleThreadExecutor();

    public static void post(final QueuedTask task) {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    AgentLogger.logWithThrowable(6, "QueuedTask", "Task failed", e);
                }
            }
        });
    }

    public void run() throws Exception {
        execute();
    }

    public void execute() throws Exception {
    }
}
