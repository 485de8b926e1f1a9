/*
 * Robolectric tests of push handling. A push payload is parsed into a OneSignal event and passed
 * to the notification service extension. A plain payload enqueues the unique work named one_time,
 * while a payload with action buttons enqueues a NotificationWorker job instead. The second test
 * runs that worker directly and checks the posted notification's title and action. It then passes
 * the action's saved intent to ActionReceiver and checks that the link opens and the notification
 * is removed. Both tests read WorkManager and NotificationManager state from the same Robolectric
 * application the production code uses.
 */
package feed.reader.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

import ads.NotificationHelper;
import feed.reader.app.receiver.ActionReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	/**
	 * Builds the received-event wrapper from raw JSON and calls the extension with the Robolectric
	 * application as context. A malformed payload throws a JSONException out of the test.
	 */
	static void receive(String payload) throws Exception {
		new MyNotificationServiceExtension().remoteNotificationReceived(RuntimeEnvironment.getApplication(),
				new OSNotificationReceivedEvent(new OSNotification(new JSONObject(payload))));
	}

	@Test
	public void aPushSyncsOrQueuesItsOwnNotification() throws Exception {
		WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
		// With no actionButtons key, the push goes to the unique work named one_time, and nothing
		// is tagged with the worker's class name.
		receive("{\"notificationId\":\"n0\",\"title\":\"News\",\"launchURL\":\"http://shop.test/\"}");
		assertEquals(1, workManager.getWorkInfosForUniqueWork("one_time").get().size());
		assertTrue(workManager.getWorkInfosByTag(NotificationWorker.class.getName()).get().isEmpty());

		// With an actionButtons array, the push is queued as a NotificationWorker job, found
		// through its class-name tag.
		receive("{\"notificationId\":\"n1\",\"title\":\"Sale\",\"launchURL\":\"http://shop.test/sale\",\"actionButtons\":[{\"id\":\"Open\"}]}");
		assertEquals(1, workManager.getWorkInfosByTag(NotificationWorker.class.getName()).get().size());
	}

	@Test
	public void notificationWorkerPostsTheActionAndTheReceiverOpensItsLink() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Data input = new Data.Builder().putString("notificationId", "n1").putString("title", "Sale")
				.putString("content", "Half price").putString("launchURL", "http://shop.test/sale")
				.putString("CTA", "Open").build();
		// Hand-built parameters with the payload as input data, no tags and zero run attempts.
		// Runnable::run as the executor keeps any posted task on the calling thread.
		WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
				new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
		NotificationWorker worker = new NotificationWorker(app, params);
		// doWork is submitted to a fresh single-thread executor, so it runs off the test's main
		// thread, and get() blocks until it returns.
		assertEquals(ListenableWorker.Result.success(), Executors.newSingleThreadExecutor().submit(worker::doWork).get());

		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// The notificationId input becomes the notification tag, with 777 as the id, so the lookup
		// needs both.
		Notification notification = shadowOf(manager).getNotification("n1", 777);
		assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Open", notification.actions[0].title.toString());

		// getSavedIntent recovers the Intent wrapped by the action's PendingIntent, so the
		// receiver can be called directly without a real broadcast.
		Intent tap = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
		new ActionReceiver().onReceive(app, tap);
		// The receiver both starts a view of the launchURL and cancels the notification posted
		// under the tag and id above.
		assertEquals("http://shop.test/sale", shadowOf(app).getNextStartedActivity().getDataString());
		assertNull(shadowOf(manager).getNotification("n1", 777));

		// Back in the app, the saved notifications are cleared, this tagged one too.
		Executors.newSingleThreadExecutor().submit(worker::doWork).get();
		// Running the worker again reposts the same tag and id, which gives
		// cancelSavedNotifications something to clear.
		assertNotNull(shadowOf(manager).getNotification("n1", 777));
		new NotificationHelper(app).cancelSavedNotifications();
		assertNull(shadowOf(manager).getNotification("n1", 777));
	}
}
