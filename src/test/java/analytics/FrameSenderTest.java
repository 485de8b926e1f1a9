/*
 * Sends objects through FrameSender and ErrorFrameSender, whose constructor number selects which
 * frame is built from what send receives. It checks the events the dispatcher hands to the test
 * module: their types and payloads, the parameter limit, the metrics taken, and the error frames.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import agent.ConsentData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrameSenderTest {
	final List<Event> delivered = new CopyOnWriteArrayList<>();

	@Before
	public void pipeline() {
		AppContext.context = RuntimeEnvironment.getApplication();
		EventDispatcher.instance = null;
		EventDispatcher.getInstance().pipeline.streaming.module = new Module("test", delivered::add);
	}

	@Test
	public void framesAreBuiltFromTheirStateAndDispatched() {
		Map<String, String> consent = Map.of("iab", "1");
		new FrameSender(0).send(new ConsentData(true, consent));
		// A null argument produces no event, so the four sends yield three deliveries.
		new FrameSender(0).send(null);
		new ErrorFrameSender(1).send(new ProviderPayloadSource());
		new ErrorFrameSender(2).send("Europe/Paris");

		assertEquals(3, delivered.size());
		Message message = (Message) delivered.get(0);
		assertEquals(2, message.type);
		// The consent map reaches the payload as the same object, not a copy.
		assertSame(consent, ((ConsentPayload) message.payload).details);
		assertEquals(1, ((Envelope) delivered.get(1)).type);
		assertEquals("Europe/Paris", ((TimeZonePayload) delivered.get(2).payload).timeZoneId);
	}

	@Test
	public void originParamsOverTheLimitAreReplacedByOneEntry() {
		new FrameSender(2).send(new OriginAttribute("origin", "1.0", null));
		Map<String, String> params = new HashMap<>();
		for (int i = 0; i < 10; i++) {
			params.put("k" + i, "v");
		}
		new FrameSender(2).send(new OriginAttribute("origin", "2.0", params));

		assertEquals(Map.of("fl.origin.attribute.version", "1.0"), ((OriginPayload) delivered.get(0).payload).params);
		// Params over the limit collapse into one entry; with ten params passed, that entry
		// reports 11.
		assertEquals(Map.of("fl.parameter.limit.exceeded", "11"), ((OriginPayload) delivered.get(1).payload).params);
	}

	@Test
	public void appMetricsAreTakenAtStartAndEnd() {
		new FrameSender(3).send(new AppState(true, new InstantApp(true, "Main")));
		new FrameSender(3).send(new AppState(false, null));

		// An AppState built with true gives the start snapshot, which includes boot time and
		// starting memory. One built with false gives the end snapshot, with charging state and no
		// boot time.
		Map start = ((MetricsPayload) delivered.get(0).payload).metrics;
		Map end = ((MetricsPayload) delivered.get(1).payload).metrics;
		assertTrue(start.containsKey("boot.time"));
		assertTrue(start.containsKey("memory.available.start"));
		assertEquals(MetricsMessage.toValueMap("Main"), start.get("instantapp.name"));
		assertTrue(end.containsKey("battery.charging.end"));
		assertNull(end.get("boot.time"));
	}

	@Test
	public void uncaughtErrorsGoStraightToTheModuleWithTheirBreadcrumbs() {
		ErrorData uncaught = new ErrorData();
		uncaught.type = "uncaught";
		uncaught.breadcrumbs = List.of("opened list");
		uncaught.throwable = new IllegalStateException("outer", new RuntimeException("inner"));
		ErrorData caught = new ErrorData();
		caught.type = "SyncError";
		caught.breadcrumbs = List.of("ignored");
		caught.throwable = new RuntimeException();
		// With BufferModule the uncaught frame is delivered without a flush, as the size check
		// before any TaskQueue.flush shows; the caught error arrives only after the flush.
		EventDispatcher.getInstance().pipeline.streaming.module = new BufferModule(delivered::add);

		new ErrorFrameSender(0).send(uncaught);
		assertEquals(1, delivered.size());
		new ErrorFrameSender(0).send(caught);
		// A null error sends nothing, so index 1 below is the caught error's frame.
		new ErrorFrameSender(0).send(null);

		ErrorFrame frame = (ErrorFrame) delivered.get(0).payload;
		assertEquals(List.of("opened list"), frame.breadcrumbs);
		assertEquals(3, frame.level);
		assertEquals(2, frame.flags);
		assertTrue(frame.rawReport.contains("Caused by: "));
		TaskQueue.flush();
		ErrorFrame second = (ErrorFrame) delivered.get(1).payload;
		assertNull(second.breadcrumbs);
		assertEquals(2, second.level);
		// Frame ids rise by one per frame sent. The caught error's frame follows the uncaught
		// one's id, drops its breadcrumbs and gets level 2, against level 3 for the uncaught
		// frame.
		assertEquals(frame.id + 1, second.id);
	}
}
