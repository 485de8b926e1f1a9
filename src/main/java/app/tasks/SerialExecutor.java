/*
 * Keeps tasks in FIFO order and starts the next only after the current one finishes, when
 * SerialTask.onResult clears active and calls runNext.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*
 * Runs queued tasks one at a time on a single worker thread.
 */
public final class SerialExecutor implements SerialTask.TaskOwner {
    public final ArrayDeque<SerialTask> pending;
    public SerialTask active;

    public final LinkedBlockingQueue queue;
    public final ThreadPoolExecutor executor;

    public SerialExecutor() {
        pending = new ArrayDeque<>();
        active = null;
        queue = new LinkedBlockingQueue<>();
        // The pool has one core thread, at most one thread, and a one-second keep-alive.
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, queue);
    }

    public final void execute(final SerialTask task) {
        task.owner = SerialExecutor.this;
        pending.add(task);
        // A task added while another is active simply waits in pending.
        if (active == null) {
            runNext();
        }
    }

    public final void runNext() {
        // On an empty deque, poll returns null and active stays null, so the next execute starts
        // at once.
        active = pending.poll();
        if (active != null) {
            active.executeOnExecutor(executor);
        }
    }
}
