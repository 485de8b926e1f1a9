package app.tasks;

import java.util.HashSet;

import org.json.JSONObject;

/*
 * A serial task carrying a view hierarchy as json, the ids of the entries it is meant for and
 * the time it was taken.
 */
public abstract class JsonTask extends SerialTask {
    public final HashSet<String> paths;
    public final JSONObject json;
    public final long timestamp;

    public JsonTask(final TaskTarget target, final HashSet<String> paths, final JSONObject json, final long epoch) {
        super(target);
        this.paths = paths;
        this.json = json;
        this.timestamp = epoch;
    }
}
