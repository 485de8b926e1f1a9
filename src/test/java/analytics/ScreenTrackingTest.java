/*
 * Drives ScreenTrackingCallbacks and LayoutWatcher with Robolectric activities and explicit
 * global-layout dispatches. It compares each logged event name together with its sorted parameter
 * keys. FeatureFlags.flags is 16 by default here; the second test sets it to 0 and gets no
 * Flurry.ScreenTime event.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenTrackingTest {
	final List<Event> delivered = new CopyOnWriteArrayList<>();

	/**
	 * Clears the dispatcher, logger and lifecycle-tracker singletons so each test builds them
	 * fresh, and the test module set last receives every event.
	 */
	@Before
	public void pipeline() {
		EventDispatcher.instance = null;
		EventLogger.instance = null;
		ActivityLifecycleTracker.instance = null;
		FeatureFlags.flags = 16;
		EventDispatcher.getInstance().pipeline.streaming.module = new Module("test", delivered::add);
	}

	List<String> logged() {
		List<String> names = new ArrayList<>();
		for (Event event : delivered) {
			EventLogger.LoggedEvent logged = (EventLogger.LoggedEvent) event.payload;
			// Parameter keys are sorted so the comparison does not depend on map order; values are
			// left out.
			names.add(logged.name + " " + logged.params.keySet().stream().sorted().toList());
		}
		return names;
	}

	static void layout(Activity activity) {
		// Dispatches a global-layout event on the activity's decor view, which is what the layout
		// timing listens for.
		activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
	}

	@Test
	public void foregroundBackgroundAndLayoutTimesAreRecorded() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ScreenTrackingCallbacks callbacks = new ScreenTrackingCallbacks(new FlurrySession(true));

		callbacks.onActivityResumed(activity);
		layout(activity);
		layout(activity);
		callbacks.onActivityStopped(activity);
		callbacks.onActivityPaused(activity);

		// Two layouts add only one Flurry.ScreenTime with layout time. The stop and the pause then
		// add foreground time and a second ScreenTime that carries a duration.
		assertEquals(List.of(
				"fl.background.time [fl.current.screen, fl.duration]",
				"Flurry.ScreenTime [fl.current.screen, fl.layout.time, fl.resume.time]",
				"fl.foreground.time [fl.current.screen, fl.duration]",
				"Flurry.ScreenTime [fl.current.screen, fl.duration, fl.layout.time, fl.resume.time]"), logged());
	}

	@Test
	public void aSecondScreenKeepsTheAppInForegroundAndScreenTimeNeedsItsFlag() {
		FeatureFlags.flags = 0;
		Activity first = Robolectric.buildActivity(Activity.class).setup().get();
		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		FlurrySession session = new FlurrySession(true);
		ScreenTrackingCallbacks callbacks = new ScreenTrackingCallbacks(session);

		callbacks.onActivityResumed(first);
		callbacks.onActivityResumed(second);
		callbacks.onActivityPaused(first);
		layout(second);

		assertEquals(List.of("fl.background.time [fl.current.screen, fl.duration]"), logged());
		assertEquals("Activity", session.currentEvent.category);
		// Two resumes and one pause leave one activity counted, so the app stays in the
		// foreground. With flags at 0, the second screen's layout logs nothing.
		assertEquals(1, session.activityCount);
	}

	@Test
	public void layoutWatcherRecordsResumeAndLayoutOnceThenFinishes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LayoutTimer timer = new LayoutTimer("fl.screen.layout");
		LayoutWatcher watcher = timer.listener;
		assertTrue(ActivityLifecycleTracker.getInstance().callbacks.contains(watcher));
		// The constructor has already registered the watcher with the tracker, as the check above
		// shows. After recording resume and layout once, the watcher detaches from both the timer
		// and the tracker, so the second layout logs nothing.
		timer.pending = true;

		watcher.onActivityResumed(activity);
		watcher.onActivityLayout(activity);
		layout(activity);
		layout(activity);

		assertTrue(timer.laidOut);
		assertNull(timer.listener);
		assertFalse(ActivityLifecycleTracker.getInstance().callbacks.contains(watcher));
		assertEquals(List.of("fl.screen.layout [fl.layout.runtime.memory, fl.layout.system.memory, fl.layout.time, "
				+ "fl.resume.runtime.memory, fl.resume.system.memory, fl.resume.time]"), logged());
	}
}
