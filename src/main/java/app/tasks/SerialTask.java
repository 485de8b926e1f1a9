package app.tasks;

import android.os.AsyncTask;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class SerialTask extends AsyncTask {
    public interface TaskTarget {
    }

    // The target object for getting data.
    public final TaskTarget target;

    // Notified when this task has finished, so that the next one can run.
    public TaskOwner owner;

    public SerialTask(final TaskTarget t) {
        super();
        target = t;
    }

    /*
     * override this method to receive the task result on the main thread.
     */
    public void onResult(final String result) {
        // once finished, tell the task owner that current task has ended,
        // to allow executing of another one.
        if (owner != null) {
            // owner must be a SerialExecutor, or this cast throws. Clearing active before runNext
            // lets the next queued task start. An empty queue leaves the executor idle.
            final SerialExecutor executor = (SerialExecutor) owner;
            executor.active = null;
            executor.runNext();
        }
    }

    @Override
    public void onPostExecute(final Object result) {
        // doInBackground must return a String or null; any other type fails this cast.
        onResult((String) result);
    }

    public interface TaskOwner {
    }
}
