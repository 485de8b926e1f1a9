/*
 * Serializes the task's json on a worker thread, but only when it differs from the last json
 * stored on the target. On the main thread it then pushes that string to registered views. A view
 * gets it only if its entry id is among the task's paths and its state timestamp is not newer than
 * the task's.
 */
package app.tasks;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import session.ViewEntry;

import registry.ViewRegistry;
import registry.ViewBridge;
import jsonutil.JsonUtils;
import viewstate.ViewState;
import taskstate.TaskState;

public final class ViewHierarchyFetchTask extends JsonTask {
    @Override
    public final void onResult(final String result) {
        // push a changed hierarchy to every matching entry
        if (!TextUtils.isEmpty(result)) {
            final ViewRegistry registry = ViewRegistry.instance;
            if (registry != null) {
                final HashSet<String> paths = this.paths;
                for (final ViewEntry entry : registry.getEntries()) {
                    if (paths.contains(entry.id)) {
                        final ViewState state = entry.state;
                        // Equal timestamps still pass, and an entry whose state is newer than this
                        // task is left alone. Unlike ViewHierarchyTask, status is not checked
                        // here, so an entry can be updated again.
                        if (timestamp >= state.timestamp) {
                            state.status = 2;
                            ViewBridge.instance.invoke(state.getView(), "setNativeViewHierarchy", result);
                        }
                    }
                }
            }
        }
        // This line is reached on every path, including an empty or null result.
        super.onResult(result);
    }

    @Override
    public final Object doInBackground(final Object[] params) {
        final TaskState target = (TaskState) this.target;
        // Storing the json on the target means a later task with equal json returns null, and
        // onResult then skips the push.
        if (JsonUtils.isSame(json, target.lastJson)) {
            // unchanged since the last run
            return null;
        } else {
            // store and pass the latest json
            target.lastJson = json;
            return json.toString();
        }
    }

    public ViewHierarchyFetchTask(final TaskTarget target, final HashSet<String> paths, final JSONObject json, final long epoch) {
        super(target, paths, json, epoch);
    }

    @Override
    public final void onPostExecute(final Object result) {
        // result may be null
        onResult((String) result);
    }
}
