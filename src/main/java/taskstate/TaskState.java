package taskstate;

import org.json.JSONObject;

import app.tasks.SerialTask;

/*
 * Target of the fetch tasks: the last hierarchy they passed on.
 */
public final class TaskState implements SerialTask.TaskTarget {
    public JSONObject lastJson;
}
