/*
 * Checks three analytics sources against a pipeline whose module collects the events.
 * TimeZoneProvider sends zone changes, InstantAppProvider reads activity messages from a
 * ProviderRegistry, and UserIdListener sends user id requests.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
	final List<Event> delivered = new CopyOnWriteArrayList<>();

	@Before
	public void pipeline() {
		AppContext.context = RuntimeEnvironment.getApplication();
		EventDispatcher.instance = null;
		EventDispatcher.getInstance().pipeline.streaming.module = new Module("test", delivered::add);
	}

	@Test
	public void timeZoneIsSentOnSubscribeAndOnEveryChange() {
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		TimeZoneProvider provider = new TimeZoneProvider();
		provider.subscribe(new ErrorFrameSender(2));
		TaskQueue.flush();
		// The default zone changes before the broadcast because the provider reports the zone that
		// is current when it handles the broadcast. Idling the main looper delivers the broadcast,
		// and the flush runs the send it queues.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		TaskQueue.flush();

		assertEquals(2, delivered.size());
		assertEquals("Europe/Paris", ((TimeZonePayload) delivered.get(0).payload).timeZoneId);
		assertEquals("Asia/Tokyo", ((TimeZonePayload) delivered.get(1).payload).timeZoneId);
	}

	@Test
	public void instantAppStateIsPublishedAndTheRegistryLeftAfterTheFirstResult() {
		ProviderRegistry registry = new ProviderRegistry();
		InstantAppProvider provider = new InstantAppProvider(registry);
		provider.detectInstantApp();
		Bundle data = new Bundle();
		data.putString("activity_name", "MainActivity");
		registry.setValue(new ActivityMessage(0, data));
		TaskQueue.flush();
		registry.setValue(new ActivityMessage(1, data));
		// Flushing twice lets tasks that were queued while the first flush ran finish as well.
		TaskQueue.flush();
		TaskQueue.flush();

		assertFalse(provider.value.isInstantApp);
		assertNull(provider.value.name);
		assertEquals("MainActivity", provider.activityName);
		// The first activity message settles the result; the provider then removes its listener,
		// leaving the registry with none.
		assertEquals(0, registry.listeners.size());
	}

	@Test
	public void aUserIdRequestIsSentOncePerNewEnabledId() {
		UserIdListener listener = new UserIdListener();
		// A request goes out only for an id that is enabled and differs from the last one sent.
		// Here u1 is sent once, its repeat is skipped, disabled u2 is skipped, and u3 is sent.
		listener.onStateChanged(new ConfigEvent("u1", true));
		listener.onStateChanged(new ConfigEvent("u1", true));
		listener.onStateChanged(new ConfigEvent("u2", false));
		listener.onStateChanged(new ConfigEvent("u3", true));

		assertEquals(2, delivered.size());
		assertEquals(5, ((Message) delivered.get(0)).type);
		assertEquals("u3", ((UserIdRequest) delivered.get(1).payload).userId);
	}
}
