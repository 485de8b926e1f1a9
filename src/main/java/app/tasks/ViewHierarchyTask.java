/*
 * Always serializes the task's json in the background. On the main thread it sends the string to
 * each registered view whose entry id is in paths and then passes the result on to the base class.
 */
package app.tasks;

import java.util.HashSet;

import org.json.JSONObject;

import session.ViewEntry;

import registry.ViewRegistry;
import registry.ViewBridge;
import viewstate.ViewState;

/*
 * pick out the view entries which match the given ids,
 * and push the new hierarchy to them.
 * */
public final class ViewHierarchyTask extends JsonTask {
    @Override
    public final void onResult(final String result) {
        // push the hierarchy to every matching entry
        final ViewRegistry registry = ViewRegistry.instance;
        if (registry != null) {
            final HashSet<String> paths = this.paths;
            for (final ViewEntry entry : registry.getEntries()) {
                if (paths.contains(entry.id)) {
                    final ViewState state = entry.state;
                    // Status 3 marks an entry as done, so any later task skips it, and entries
                    // newer than this task are skipped by the timestamp test.
                    if (timestamp >= state.timestamp && state.status != 3) {
                        state.status = 3;
                        ViewBridge.instance.invoke(state.getView(), "setNativeViewHierarchy", result);
                    }
                }
            }
        }
        super.onResult(result);
    }

    public ViewHierarchyTask(final TaskTarget target, final HashSet<String> paths, final JSONObject json, final long epoch) {
        super(target, paths, json, epoch);
    }

    @Override
    public final Object doInBackground(final Object[] params) {
        // Unlike ViewHierarchyFetchTask, no comparison with an earlier json is made, so an
        // unchanged hierarchy is still pushed.
        return json.toString();
    }

    @Override
    public final void onPostExecute(final Object result) {
        onResult((String) result);
    }
}
