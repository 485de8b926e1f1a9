/*
 * Tests the publisher config fetch against a local MockWebServer. The server returns values in the
 * compressed form CompressedSerializer writes, and the fetch notifies the registered listeners.
 * Before each test, the static singletons, cached values, listeners and logger flag that the fetch
 * code reads are reset.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import analytics.CompressedSerializer;
import analytics.ConfigData;
import analytics.ConfigSource;
import analytics.ConfigValue;
import analytics.ConfigValues;
import analytics.EventLogger;
import analytics.ProviderId;
import analytics.QueuedTask;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublisherConfigTest {
	final MockWebServer server = new MockWebServer();

	@Before
	public void reset() throws Exception {
		analytics.AppContext.context = RuntimeEnvironment.getApplication();
		ConfigData.instance = null;
		CompressedSerializer.instance = null;
		PublisherConfig.configStore = null;
		PublisherConfig.configValues = null;
		PublisherConfig.listeners.clear();
		EventLogger.initialized.set(false);
		// Port 0 picks a free port, and ConfigSource.url is pointed at this server so fetches
		// reach it.
		server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
		ConfigSource.url = server.url("/config").toString();
	}

	@After
	public void stop() throws Exception {
		server.shutdown();
	}

	/**
	 * Blocks until an empty task submitted to QueuedTask.queue has run; tests call it after each
	 * fetch before asserting.
	 */
	static void flush() throws Exception {
		QueuedTask.queue.submit(() -> {}).get();
	}

	@Test
	public void fetchedConfigRoundTripsThroughGzipAndReachesListeners() throws Exception {
		// Until EventLogger is flagged as initialized, getConfigStore throws
		// IllegalStateException.
		try {
			PublisherConfig.getConfigStore();
			fail();
		} catch (IllegalStateException expected) {
		}
		EventLogger.initialized.set(true);
		ConfigValues sent = new ConfigValues();
		sent.valuesByProvider.put(ProviderId.forName("PUBLISHER"), Map.of("color", new ConfigValue("blue")));
		sent.valuesByProvider.put(ProviderId.DEFAULT, Map.of("sync", new ConfigValue("60")));
		Buffer body = new Buffer();
		new CompressedSerializer(ConfigData.getInstance()).write(body.outputStream(), sent);
		server.enqueue(new MockResponse().setBody(body));
		AtomicInteger fetched = new AtomicInteger();
		PublisherConfig.listeners.add(fetched::incrementAndGet);

		PublisherConfig.fetchConfig();
		flush();
		// The second fetch sends no request and does not notify again: the server and listener
		// counts both stay at 1.
		PublisherConfig.fetchConfig();
		flush();

		assertEquals(1, server.getRequestCount());
		assertEquals(1, fetched.get());
		// configValues holds only the PUBLISHER provider's map, while the store merges DEFAULT's
		// "sync" in as well. The stored copy and the "PUBLISHER=true" cache file show the fetch
		// was saved.
		assertEquals(Map.of("color", "blue"), PublisherConfig.configValues);
		assertEquals(Map.of("color", "blue", "sync", "60"), PublisherConfig.getConfigStore().getValues(null));
		ConfigData data = ConfigData.getInstance();
		ConfigValues stored = data.configStorage.load();
		assertEquals("60", stored.valuesByProvider.get(ProviderId.DEFAULT).get("sync").getValue());
		assertTrue(new String(Files.readAllBytes(data.publisherCache.file.toPath()), StandardCharsets.UTF_8).contains("PUBLISHER=true"));
	}

	@Test
	public void aFailedFetchStillTellsTheListeners() throws Exception {
		EventLogger.initialized.set(true);
		// A 500 response sets fetchState to FAILED, still calls the listener once, and leaves
		// configValues an empty map.
		server.enqueue(new MockResponse().setResponseCode(500));
		AtomicInteger fetched = new AtomicInteger();
		PublisherConfig.listeners.add(fetched::incrementAndGet);

		PublisherConfig.fetchConfig();
		flush();

		assertEquals(ConfigData.FetchStatus.FAILED, ConfigData.getInstance().fetchState);
		assertEquals(1, fetched.get());
		assertEquals(Map.of(), PublisherConfig.configValues);
	}
}
