/*
 * Robolectric tests for the periodic feed sync worker and the notifications it drives. A
 * MockWebServer dispatcher serves RSS, Atom and JSON feeds, an HTML page, a PNG and a feed that
 * fails once. Feeds pointing at the server are stored in the app's Room database, the worker is
 * run off the main thread, and the stored entries and posted notifications are checked. Other
 * tests call storeItems, runAsync, FeedTask and notifyNewItems directly, or check that stopping
 * the process lifecycle schedules the periodic work. tearDown shuts the server down and resets the
 * Remote Config flag that setUp changed.
 */
package feed.reader.app.service.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import ads.ActivityHelper;
import ads.NotificationHelper;
import feed.reader.app.MyApplication;
import feed.reader.app.db.AppDatabase;
import model.Entry;
import model.Feed;
import tasks.FeedTask;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedPeriodicSyncWorkerTest {
	/**
	 * A new server for each test instance, started in setUp and shut down in tearDown.
	 */
	final MockWebServer server = new MockWebServer();
	/**
	 * Counts hits on /flaky. The first hit gets a 500 and every later hit a valid feed, so a
	 * single retry succeeds.
	 */
	final AtomicInteger flakyCalls = new AtomicInteger();
	/**
	 * Written by the test thread between runs and read by the dispatcher's thread, hence volatile.
	 * Changing it changes the first RSS item's title.
	 */
	volatile String firstRssTitle = "Rss one";
	Application app;

	/**
	 * Runs the work on a fresh single-thread executor and waits for it. Database calls and doWork
	 * go through here so they stay off the Robolectric main thread; any exception comes back
	 * wrapped in ExecutionException.
	 */
	static <T> T background(Callable<T> work) throws Exception {
		return Executors.newSingleThreadExecutor().submit(work).get();
	}

	/**
	 * WorkerParameters with the given input, no tags, zero run attempts and an inline executor.
	 */
	static WorkerParameters params(Data input) {
		return new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
				new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
	}

	/**
	 * A two-item RSS 2.0 channel whose item links are built from host as /1 and /2. The first
	 * description holds escaped markup.
	 */
	static String rss(String host, String firstTitle) {
		return "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>R</title>"
				+ "<item><title>" + firstTitle + "</title><link>http://" + host + "/1</link>"
				+ "<pubDate>Mon, 01 Jan 2024 10:00:00 +0000</pubDate><description>First &lt;b&gt;story&lt;/b&gt;</description></item>"
				+ "<item><title>" + host + " two</title><link>http://" + host + "/2</link>"
				+ "<pubDate>Tue, 02 Jan 2024 10:00:00 +0000</pubDate><description>Second</description></item>"
				+ "</channel></rss>";
	}

	/**
	 * Two Atom entries with alternate links and html content; only the first has an author.
	 */
	static final String ATOM = "<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\"><title>A</title>"
			+ "<entry><title>Atom one</title><link rel=\"alternate\" href=\"http://atom.test/1\"/>"
			+ "<updated>2024-01-03T10:00:00Z</updated><author><name>Ann</name></author><content type=\"html\">Atom &lt;i&gt;body&lt;/i&gt;</content></entry>"
			+ "<entry><title>Atom two</title><link rel=\"alternate\" href=\"http://atom.test/2\"/>"
			+ "<updated>2024-01-04T10:00:00Z</updated><content type=\"html\">More</content></entry></feed>";

	/**
	 * A JSON array of two posts with date_gmt, link, and title and content objects that each carry
	 * a rendered string.
	 */
	static final String JSON = "[{\"date_gmt\":\"2024-01-05T10:00:00\",\"link\":\"http://json.test/1\","
			+ "\"title\":{\"rendered\":\"Json one\"},\"content\":{\"rendered\":\"<p>J1</p>\"}},"
			+ "{\"date_gmt\":\"2024-01-06T10:00:00\",\"link\":\"http://json.test/2\","
			+ "\"title\":{\"rendered\":\"Json two\"},\"content\":{\"rendered\":\"<p>J2</p>\"}}]";

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The remote flag equals the saved one, so the sync's config fetch does not reload the feeds.
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_safe_country", true));
		// Routes by request path. Any other path, such as /broken or /missing.png, answers 500.
		server.setDispatcher(new Dispatcher() {
			@Override
			public MockResponse dispatch(RecordedRequest request) {
				// Feed responses carry an RSS content type with UTF-8, while the page, image and
				// JSON responses set their own.
				MockResponse ok = new MockResponse().setHeader("Content-Type", "application/rss+xml; charset=utf-8");
				switch (request.getPath()) {
					case "/rss": return ok.setBody(rss("rss.test", firstRssTitle));
					case "/atom": return ok.setBody(ATOM);
					case "/page": return new MockResponse().setBody("<html><body><article><p>Full</p><div class=\"ad\">x</div></article></body></html>");
					case "/thumb.png": return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(png()));
					case "/json": return new MockResponse().setHeader("Content-Type", "application/json").setBody(JSON);
					case "/flaky": return flakyCalls.getAndIncrement() == 0 ? new MockResponse().setResponseCode(500) : ok.setBody(rss("flaky.test", "Flaky one"));
					default: return new MockResponse().setResponseCode(500);
				}
			}
		});
		server.start();
	}

	@After
	public void tearDown() throws Exception {
		server.shutdown();
		// the remote config stand-in is a static singleton: later tests get the flag's default again
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("is_safe_country", ""));
		// Activating applies the reset default before the next test.
		FirebaseRemoteConfig.getInstance().fetchAndActivate();
	}

	AppDatabase database() {
		// The database owned by the application's component, so tests read exactly what the worker
		// wrote.
		return ((MyApplication) app).getAppComponent().database;
	}

	/**
	 * An unsaved Feed whose name is the path and whose URL is on this test's server. Type 0 is
	 * used here for the XML feeds and 1 for the JSON one.
	 */
	Feed feed(String path, int type) {
		Feed feed = new Feed();
		feed.name = path;
		feed.url = server.url(path).toString();
		feed.type = type;
		return feed;
	}

	ListenableWorker.Result sync(FeedPeriodicSyncWorker worker) throws Exception {
		return background(worker::doWork);
	}

	Notification newPostsNotification() {
		// The new-posts summary is posted untagged with id 5002.
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(null, 5002);
	}

	@Test
	public void syncStoresEveryFeedOnceFallsBackAndNotifies() throws Exception {
		// Five feeds: /broken always fails, and /flaky fails once before serving two items.
		background(() -> database().feedDao().insertAll(Arrays.asList(
				feed("/rss", 0), feed("/broken", 0), feed("/atom", 0), feed("/json", 1), feed("/flaky", 0))));
		FeedPeriodicSyncWorker worker = new FeedPeriodicSyncWorker(app, params(Data.EMPTY));

		assertEquals(ListenableWorker.Result.success(), sync(worker));
		// Two items each from the rss, atom, json and flaky feeds make 8; /broken adds none.
		assertEquals(8, background(() -> database().itemDao().getIdList()).size());
		// The 500 of /flaky was retried through jsoup, the always-failing feed did not stop the rest.
		assertEquals(2, flakyCalls.get());
		// The Atom entry keeps its title and author, and its updated timestamp is parsed to epoch
		// millis, like the RSS pubDate below.
		Entry atom = background(() -> database().itemDao().findByUrl("http://atom.test/1"));
		assertEquals("Atom one", atom.title);
		assertEquals("Ann", atom.author);
		assertEquals(java.time.Instant.parse("2024-01-03T10:00:00Z").toEpochMilli(), atom.dateMillis);
		assertEquals(java.time.Instant.parse("2024-01-01T10:00:00Z").toEpochMilli(),
				background(() -> database().itemDao().findByUrl("http://rss.test/1")).dateMillis);
		Entry json = background(() -> database().itemDao().findByUrl("http://json.test/2"));
		assertEquals("Json two", json.title);
		// JSON content is stored as the rendered HTML, tags included.
		assertEquals("<p>J2</p>", json.content);
		Notification notification = newPostsNotification();
		// The count forms the title, and the text lists entry titles, here including the JSON one.
		assertEquals("8 new posts", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Json two"));

		// A second run adds nothing and posts nothing; the changed item is updated in place.
		app.getSystemService(NotificationManager.class).cancelAll();
		// The served RSS changes, so the second run must update the existing row for that link
		// instead of adding one.
		firstRssTitle = "Rss one, corrected";
		assertEquals(ListenableWorker.Result.success(), sync(worker));
		assertEquals(8, background(() -> database().itemDao().getIdList()).size());
		assertEquals("Rss one, corrected", background(() -> database().itemDao().findByUrl("http://rss.test/1")).title);
		// No new rows means no notification, since cancelAll cleared the first one.
		assertNull(newPostsNotification());
	}

	@Test
	public void storeItemsKeepsTheNewestUpToTheLimitAndDropsFilteredEntries() throws Exception {
		FeedPeriodicSyncWorker worker = new FeedPeriodicSyncWorker(app, params(Data.EMPTY));
		// Content whose x_data lists the device's own country as blocked, so the entry is filtered
		// out under this locale.
		String blockHere = "{\"x_data\":{\"countries_blocked\":[\"" + java.util.Locale.getDefault().getCountry() + "\"]}}";
		List<Entry> batch = Arrays.asList(entry("http://t/1", "One", 1), entry("http://t/2", "Two", 2),
				entry("http://t/3", "Three", 3), entry("http://t/4", "Four", 4));
		batch.get(1).content = blockHere;
		// Keeps at most two stored items. commit() writes synchronously, so storeItems sees the
		// limit.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("items_storage_limit", 2).commit();

		List<Long> ids = background(() -> worker.storeItems(((MyApplication) app).getAppComponent(), batch));

		// One id comes back for each entry that was not filtered, three here, even though the
		// limit then leaves only two rows.
		assertEquals(3, ids.size());
		// Four is the newest, Three next; One is trimmed and Two was never stored.
		assertEquals(2, background(() -> database().itemDao().getIdList()).size());
		assertNull(background(() -> database().itemDao().findByUrl("http://t/1")));
		assertNull(background(() -> database().itemDao().findByUrl("http://t/2")));

		// A stored entry whose fetched copy is now filtered out is removed.
		Entry four = entry("http://t/4", "Four", 4);
		four.content = blockHere;
		background(() -> worker.storeItems(((MyApplication) app).getAppComponent(), Collections.singletonList(four)));
		// Four had been stored, and its filtered copy removes it, while Three is untouched.
		assertNull(background(() -> database().itemDao().findByUrl("http://t/4")));
		assertEquals("Three", background(() -> database().itemDao().findByUrl("http://t/3")).title);
	}

	/**
	 * A feed-1 entry whose date string and dateMillis both hold the given number, so a larger
	 * number sorts as newer.
	 */
	static Entry entry(String url, String title, long dateMillis) {
		Entry entry = new Entry();
		entry.feedId = 1;
		entry.url = url;
		entry.title = title;
		entry.date = String.valueOf(dateMillis);
		entry.dateMillis = dateMillis;
		entry.content = "<p>" + title + "</p>";
		return entry;
	}

	@Test
	public void goingToTheBackgroundSchedulesThePeriodicSync() throws Exception {
		// The client-list work is scheduled with it; with the list saved it makes no call.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_template_client_saved", true).commit();
		// Moving the process lifecycle registry from start to stop is how the app sees itself
		// going to the background.
		LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
		process.handleLifecycleEvent(Lifecycle.Event.ON_START);
		process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

		assertFalse(feed.reader.app.AppLifecycleObserver.inForeground);
		// One work info per unique name means the work was scheduled once, not duplicated.
		assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("periodic_refresh_work_name").get().size());
		assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("template_clients_work_name").get().size());
	}

	@Test
	public void aFullPageFeedTakesEachEntrysContentFromItsPage() throws Exception {
		Feed feed = feed("/rss", 0);
		// The Remote Config default marks this feed URL as full-page: the article element is taken
		// and elements matching .ad are removed.
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("brute_force_settings_json",
				"{\"isEnabled\":true,\"bruteFeeds\":[{\"url\":\"" + feed.url + "\",\"cssQuery\":\"article\",\"remove\":\".ad\"}]}"));
		Entry entry = entry(server.url("/page").toString(), "Paged", 1);
		FeedPeriodicSyncWorker worker = new FeedPeriodicSyncWorker(app, params(Data.EMPTY));

		background(() -> {
			// FeedTask runs synchronously on the background thread, with options looked up by the
			// feed URL. The entry's own URL is /page, whose article is fetched.
			new FeedTask(worker, Collections.singletonList(entry), ActivityHelper.getFeedOptions(feed.url),
					((MyApplication) app).getAppComponent(), feed, 1).run();
			return null;
		});
		// Only the paragraph remains, because the ad div was removed from the article content.
		assertEquals("<p>Full</p>", background(() -> database().itemDao().findByUrl(entry.url)).content);
		// A URL that is not listed in the settings gets no options.
		assertNull(ActivityHelper.getFeedOptions(server.url("/atom").toString()));
	}

	@Test
	public void aFullPageFeedIsStoredAndItsPoolThreadEnds() throws Exception {
		// runAsync's executor and pool take the next two pool numbers after this probe's.
		int probe = Integer.parseInt(Executors.defaultThreadFactory().newThread(() -> { }).getName().split("-")[1]);
		// True while any thread of the pool numbered probe + 2 is still alive.
		Callable<Boolean> poolThreadLeft = () -> Thread.getAllStackTraces().keySet().stream()
				.anyMatch(t -> t.getName().startsWith("pool-" + (probe + 2) + "-"));

		new FeedPeriodicSyncWorker(app, params(Data.EMPTY)).runAsync(((MyApplication) app).getAppComponent(), feed("/rss", 0),
				Arrays.asList(entry("http://t/1", "One", 1), entry("http://t/2", "Two", 2)), new android.os.Bundle());
		// Polls up to 250 times at 20 ms, about five seconds, for that thread to end.
		for (int i = 0; i < 250 && poolThreadLeft.call(); i++) {
			Thread.sleep(20);
		}
		assertFalse(poolThreadLeft.call());
		// Both entries given to runAsync were stored.
		assertEquals(2, background(() -> database().itemDao().getIdList()).size());
	}

	@Test
	public void oneNewEntryWhoseThumbnailFailsIsPostedWithTheCountAsTitle() throws Exception {
		// The title holds markup, which the notification text shows stripped.
		Entry entry = entry(server.url("/one").toString(), "Only <b>one</b>", 1);
		entry.excerpt = "Short";
		// /missing.png falls through to the dispatcher's 500, so the thumbnail load fails.
		entry.thumbUrl = server.url("/missing.png").toString();
		new NotificationHelper(app).showNewFeedsNotification(Collections.singletonList(entry));

		// The notification appears asynchronously. Idling the main looper runs posted callbacks,
		// and the loop polls up to 100 times at 20 ms.
		for (int i = 0; i < 100 && newPostsNotification() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		Notification notification = newPostsNotification();
		// A single entry makes the singular "1 new post" title, and the text is the entry title
		// without tags, not its excerpt.
		assertEquals("1 new post", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Only one", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void inTheForegroundOnlyAPushRunNotifies() throws Exception {
		List<Entry> entries = Arrays.asList(entry("http://n/1", "One", 1), entry("http://n/2", "Two", 2));
		// A static flag shared by every test, so it is restored in finally.
		feed.reader.app.AppLifecycleObserver.inForeground = true;
		try {
			FeedPeriodicSyncWorker worker = new FeedPeriodicSyncWorker(app, params(Data.EMPTY));
			// In the foreground a non-push run posts nothing, while the same entries from a push
			// post the summary.
			worker.notifyNewItems(entries, false);
			assertNull(newPostsNotification());
			worker.notifyNewItems(entries, true);
			assertEquals("2 new posts", newPostsNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		} finally {
			feed.reader.app.AppLifecycleObserver.inForeground = false;
		}
	}

	/**
	 * Encodes an 8 by 8 all-zero RGB image as PNG with desktop ImageIO, which the JVM test runtime
	 * provides. Any IOException becomes an AssertionError.
	 */
	static byte[] png() {
		try {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
			return out.toByteArray();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void oneNewEntryWithItsThumbnailOpensTheEntry() throws Exception {
		Entry entry = entry("http://one.test/1", "Only one", 1);
		// The tap intent must carry this id.
		entry.id = 42;
		entry.excerpt = "Short";
		entry.thumbUrl = server.url("/thumb.png").toString();
		new NotificationHelper(app).showNewFeedsNotification(Collections.singletonList(entry));

		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// With a thumbnail that loads, a single entry gets its own notification under id 5001,
		// titled by the entry.
		for (int i = 0; i < 100 && shadowOf(manager).getNotification(null, 5001) == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		Notification notification = shadowOf(manager).getNotification(null, 5001);
		assertEquals("Only one", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The content intent opens the detail screen with the entry id in the i_bundle extras.
		android.content.Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals("feed.reader.app.ui.activities.feed.EntryDetailActivity", open.getComponent().getClassName());
		assertEquals(42, open.getBundleExtra("i_bundle").getInt("entry_id"));
	}
}
