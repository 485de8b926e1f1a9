/*
 * Tests the TemplateClients worker against a MockWebServer whose URL is set as the
 * template_clients_url Remote Config default. A run first reads a list document that names a
 * blobUrl, then fetches that blob's packages array. If the app's own package is missing, it PUTs
 * the array back with the package appended. Only a later run that finds the package in the blob
 * sets is_template_client_saved, and once that flag is set a run makes no request at all.
 */
package feed.reader.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateClientsTest {

	@Test
	public void addsThisPackageToTheClientListUntilTheListHoldsIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MockWebServer server = new MockWebServer();
		server.start();
		FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
		config.setDefaultsAsync(Collections.singletonMap("template_clients_url", server.url("/clients").toString()));
		config.fetchAndActivate();
		// The first response points the worker at /blob on the same server; the string is reused
		// for the second run.
		String list = "{\"blobUrl\":\"" + server.url("/blob") + "\"}";
		server.enqueue(new MockResponse().setBody(list));
		server.enqueue(new MockResponse().setBody("{\"packages\":[\"other.app\"]}"));
		// An empty 200 reply answers the PUT.
		server.enqueue(new MockResponse());
		WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
				new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
		TemplateClients worker = new TemplateClients(app, params);

		assertEquals(ListenableWorker.Result.success(), Executors.newSingleThreadExecutor().submit(worker::doWork).get());
		// Requests are taken in arrival order: the list GET, the blob GET, then the write.
		server.takeRequest();
		server.takeRequest();
		RecordedRequest put = server.takeRequest();
		assertEquals("PUT", put.getMethod());
		assertEquals("{\"packages\":[\"other.app\",\"com.simulizitamutz.app\"]}", put.getBody().readUtf8());
		// Reading with a default of true and getting false shows the flag was stored as false, not
		// merely absent.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_template_client_saved", true));

		// The next run reads the package back and records it; later runs make no call.
		server.enqueue(new MockResponse().setBody(list));
		// This time the blob already holds the package, so no PUT follows.
		server.enqueue(new MockResponse().setBody("{\"packages\":[\"other.app\",\"com.simulizitamutz.app\"]}"));
		Executors.newSingleThreadExecutor().submit(worker::doWork).get();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("is_template_client_saved", false));
		Executors.newSingleThreadExecutor().submit(worker::doWork).get();
		// Five requests in all: three in the first run, two in the second and none in the third.
		assertEquals(5, server.getRequestCount());
		server.shutdown();
	}
}
