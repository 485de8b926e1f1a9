/*
 * Tests SerialExecutor with ViewHierarchyTask and ViewHierarchyFetchTask, which apply hierarchy
 * JSON to views listed in the static ViewRegistry. The registry is filled by each test and cleared
 * after it. finish waits for a task's background work and then idles the main looper, so the
 * task's main-thread step runs too. The tests check that tasks run one at a time, that a hierarchy
 * is pushed to the web view only once, and that a fetch passes on only changed JSON.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import registry.ViewRegistry;
import session.ViewEntry;
import taskstate.TaskState;
import viewstate.ViewState;

@RunWith(RobolectricTestRunner.class)
public class ViewHierarchyTaskTest {

	@After
	public void clearRegistry() {
		// Clearing the static registry keeps one test's views from carrying into the next.
		ViewRegistry.instance = null;
	}

	static void finish(SerialTask task) throws Exception {
		// get() returns once the background work ends. The main-thread completion runs only when
		// the looper is idled.
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tasksRunOneAtATimeAndPushTheHierarchyOnce() throws Exception {
		WebView web = new WebView(RuntimeEnvironment.getApplication());
		ViewState state = new ViewState(web, 100);
		ViewRegistry.instance = new ViewRegistry();
		ViewRegistry.instance.entries.add(new ViewEntry("main", state));
		HashSet<String> paths = new HashSet<>(Set.of("main"));
		TaskState target = new TaskState();
		JSONObject json = new JSONObject().put("views", 3);

		SerialExecutor executor = new SerialExecutor();
		ViewHierarchyTask first = new ViewHierarchyTask(target, paths, json, 100);
		ViewHierarchyTask again = new ViewHierarchyTask(target, paths, new JSONObject().put("views", 4), 200);
		executor.execute(first);
		executor.execute(again);
		// The second task waits in the queue while the first is the active one.
		assertSame(first, executor.active);

		first.get();
		// After the first task's background work, the second task stays PENDING until the first's
		// main-thread step has run.
		assertEquals(AsyncTask.Status.PENDING, again.getStatus());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, state.status);
		// The JSON is passed as a JavaScript string argument, so its inner quotes carry escaping
		// backslashes.
		String pushed = "setNativeViewHierarchy(\"{\\\"views\\\":3}\")";
		assertEquals(pushed, shadowOf(web).getLastEvaluatedJavascript());

		// The second task, carrying views 4, leaves the last evaluated script as it was, and the
		// executor ends with no active task.
		finish(again);
		assertNull(executor.active);
		assertEquals(pushed, shadowOf(web).getLastEvaluatedJavascript());
	}

	@Test
	public void fetchTaskPassesOnlyAChangedHierarchy() throws Exception {
		WebView web = new WebView(RuntimeEnvironment.getApplication());
		ViewState state = new ViewState(web, 50);
		ViewRegistry.instance = new ViewRegistry();
		ViewRegistry.instance.entries.add(new ViewEntry("main", state));
		ViewRegistry.instance.entries.add(new ViewEntry("other", new ViewState(web, 50)));
		HashSet<String> paths = new HashSet<>(Set.of("main"));
		TaskState target = new TaskState();
		SerialExecutor executor = new SerialExecutor();

		ViewHierarchyFetchTask changed = new ViewHierarchyFetchTask(target, paths, new JSONObject().put("a", 1), 60);
		executor.execute(changed);
		finish(changed);
		assertEquals(2, state.status);
		assertEquals("{\"a\":1}", target.lastJson.toString());

		// Resetting the status shows whether the second fetch touches the view at all.
		state.status = 0;
		ViewHierarchyFetchTask same = new ViewHierarchyFetchTask(target, paths, new JSONObject().put("a", 1), 70);
		executor.execute(same);
		finish(same);
		// Identical JSON leaves the status alone, and the other entry, which is not in paths, is
		// never touched.
		assertEquals(0, state.status);
		assertEquals(0, ViewRegistry.instance.entries.get(1).state.status);
		assertNull(executor.active);
	}
}
