/*
 * Rebuilds the analytics pipeline so that events land in a list. It then checks when
 * ErrorReporter.logError becomes a delivered ErrorFrame, and how PreferenceStore stores its keys.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import agent.Agent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {
	final List<Event> delivered = new CopyOnWriteArrayList<>();

	@Before
	public void pipeline() {
		AppContext.context = RuntimeEnvironment.getApplication();
		EventDispatcher.instance = null;
		EventLogger.instance = null;
		EventLogger.initialized.set(false);
		Agent.enabled = false;
		// The module is set on the dispatcher created after the instance was cleared, so every
		// event in the test lands in delivered.
		EventDispatcher.getInstance().pipeline.streaming.module = new Module("test", delivered::add);
	}

	@Test
	public void loggedErrorsBecomeErrorFramesOnceTheAgentRuns() {
		// Only the last of three logged errors is delivered. The first is logged before any
		// EventLogger exists and the second while the logger is not marked initialized. The third
		// comes after the agent is enabled and the logger is initialized.
		ErrorReporter.logError("SyncError", "before start", new RuntimeException());
		EventLogger.getInstance();
		Agent.enabled = true;
		ErrorReporter.logError("SyncError", "not initialized", new RuntimeException());
		EventLogger.initialized.set(true);
		ErrorReporter.logError("SyncError", "feed failed", new IllegalStateException("boom"));
		TaskQueue.flush();

		assertEquals(1, delivered.size());
		ErrorFrame frame = (ErrorFrame) delivered.get(0).payload;
		assertEquals("SyncError", frame.type);
		assertEquals("feed failed", frame.message);
		assertEquals(2, frame.level);
		// The raw report holds the throwable's stack trace, so this test's class name appears in
		// it.
		assertTrue(frame.rawReport.contains("ErrorReporterTest"));
	}

	@Test
	public void preferenceStorePutsGetsAndRemovesUnderItsPrefix() {
		PreferenceStore.putInt("invalid.payload.count", 3);
		PreferenceStore.putLong("last.send", 42L);
		PreferenceStore.putString("user", "ann");
		assertEquals(3, PreferenceStore.getInt("invalid.payload.count", 0));
		assertEquals(42L, PreferenceStore.getLong("last.send", 0L));
		assertEquals("ann", PreferenceStore.getString("user", null));

		PreferenceStore.remove("user");
		assertEquals("gone", PreferenceStore.getString("user", "gone"));
		// Keys are stored in the shared-preferences file shown, with a prefix added in front of
		// the given name.
		assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences("FLURRY_SHARED_PREFERENCES", 0)
				.getInt("com.flurry.sdk.invalid.payload.count", 0));
	}
}
