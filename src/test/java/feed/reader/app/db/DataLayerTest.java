/*
 * Tests the Room data layer through the app's AppDatabase. It covers seeding categories and feeds
 * through RemoteConfig.saveModuleFeeds, and entry inserts, paging, flags, updates and deletes. It
 * also covers full-text search and the all-or-nothing replacement of video modules. Every query
 * runs on a background thread, and paged queries are read by creating the data source and loading
 * its first 50 rows.
 */
package feed.reader.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import ads.RemoteConfig;
import app.entries.ItemDao;
import model.VideoModule;
import feed.reader.app.MyApplication;
import model.Category;
import model.Entry;
import model.Feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	// Room refuses queries on the main thread, where Robolectric runs the test.
	static <T> T background(Callable<T> work) throws Exception {
		// Each call uses a new single-thread executor and blocks for the result; a failure in work
		// surfaces as ExecutionException.
		return Executors.newSingleThreadExecutor().submit(work).get();
	}

	/**
	 * Uses the database held by the application's own component, so the DAOs are those the app
	 * itself uses.
	 */
	static AppDatabase database() {
		return ((MyApplication) RuntimeEnvironment.getApplication()).getAppComponent().database;
	}

	/**
	 * Builds an unread entry shown in home, with a body derived from the title, e.g. "A" gives
	 * "<p>A body</p>".
	 */
	static Entry entry(int feedId, String url, String title, long dateMillis) {
		Entry entry = new Entry();
		entry.feedId = feedId;
		entry.url = url;
		entry.title = title;
		entry.content = "<p>" + title + " body</p>";
		entry.dateMillis = dateMillis;
		entry.isUnread = 1;
		entry.isShowInHome = 1;
		return entry;
	}

	@SuppressWarnings("unchecked")
	static List<String> titles(DataSource.Factory<Integer, Entry> factory) throws Exception {
		List<String> titles = new ArrayList<>();
		// The cast expects the factory to produce a LimitOffsetDataSource; loadRange(0, 50) reads
		// at most 50 rows.
		for (Entry entry : background(() -> ((LimitOffsetDataSource<Entry>) factory.create()).loadRange(0, 50))) {
			titles.add(entry.title);
		}
		return titles;
	}

	@Test
	public void saveModuleFeedsFillsCategoriesAndFeedsFromTheAssetAndFromJson() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		List<Category> categories = background(() -> {
			// An empty JSON string makes saveModuleFeeds load the bundled data: categories News
			// and Tech and three feeds. The third feed is in Tech, has type 1 and is hidden from
			// home.
			RemoteConfig.saveModuleFeeds(context, "");
			return database().categoryDao().getAll();
		});
		assertEquals(Arrays.asList("News", "Tech"), Arrays.asList(categories.get(0).title, categories.get(1).title));
		List<Feed> feeds = background(() -> database().feedDao().getAll());
		assertEquals(3, feeds.size());
		assertEquals(categories.get(1).id, feeds.get(2).categoryId);
		assertEquals(1, feeds.get(2).type);
		assertEquals(1, feeds.get(0).isShowInHome);
		assertEquals(0, feeds.get(2).isShowInHome);

		// Version-2 JSON with a single category replaces the bundled data, leaving only the Town
		// feed in Local and one category.
		String json = "{\"version\":\"2\",\"defaultsFeeds\":[{\"categories\":[{\"title\":\"Local\","
				+ "\"feeds\":[{\"name\":\"Town\",\"url\":\"http://127.0.0.1/rss\"}]}]}]}";
		feeds = background(() -> {
			RemoteConfig.saveModuleFeeds(context, json);
			return database().feedDao().getAll();
		});
		assertEquals(1, feeds.size());
		assertEquals("Town", feeds.get(0).name);
		assertEquals("Local", feeds.get(0).category);
		assertEquals(1, background(() -> database().categoryDao().getAll()).size());
	}

	@Test
	public void entriesStoreUpdateFlagTrimAndPage() throws Exception {
		AppDatabase db = database();
		ItemDao dao = db.itemDao();
		background(() -> {
			Category news = new Category();
			news.title = "News";
			int categoryId = (int) db.categoryDao().insert(news);
			Feed feed = new Feed();
			feed.categoryId = categoryId;
			Feed other = new Feed();
			other.categoryId = categoryId + 1;
			return db.feedDao().insertAll(Arrays.asList(feed, other));
		});
		List<Long> ids = background(() -> dao.insertItems(Arrays.asList(
				entry(1, "http://a", "A", 3), entry(1, "http://b", "B", 2),
				entry(2, "http://c", "C", 1), entry(2, "http://a", "A again", 4))));
		assertEquals(4, ids.size());

		// One row per url in the lists, newest first.
		List<String> home = titles(dao.pagedHome());
		// The duplicate url gives a single row, whose title is not checked, ahead of B (date 2)
		// and C (date 1).
		assertEquals(3, home.size());
		assertEquals(Arrays.asList("B", "C"), home.subList(1, 3));
		// Feed 2 has a different category, so its entry C is missing from both the feed-1 list and
		// the category list.
		assertEquals(Arrays.asList("A", "B"), titles(dao.pagedByFeed(1)));
		int categoryId = background(() -> db.categoryDao().getAll().get(0).id);
		assertEquals(Arrays.asList("A", "B"), titles(dao.pagedByCategory(categoryId)));

		// Bookmark, mark read, update.
		background(() -> {
			// B is bookmarked and C marked read. C is then fetched again, so updateAll saves the
			// new title together with isUnread 0.
			dao.setBookmarked(1, Collections.singletonList("http://b"));
			dao.markRead(Collections.singletonList("http://c"));
			Entry c = dao.getById(ids.get(2).intValue());
			c.title = "C changed";
			return dao.updateAll(Collections.singletonList(c));
		});
		assertEquals(Collections.singletonList("B"), titles(dao.pagedBookmarked()));
		Entry c = background(() -> dao.getById(ids.get(2).intValue()));
		assertEquals("C changed", c.title);
		assertEquals(0, c.isUnread);
		assertEquals(Collections.singletonList("http://c"), background(dao::getReadUrls));

		// Trim by id.
		background(() -> {
			dao.deleteByIds(Arrays.asList(ids.get(0).intValue(), ids.get(3).intValue()));
			return null;
		});
		assertNull(background(() -> dao.findByUrl("http://a")));
		assertEquals(Arrays.asList("B", "C changed"), titles(dao.pagedHome()));
	}

	@Test
	public void fullTextSearchFindsAWordOfTheContent() throws Exception {
		ItemDao dao = database().itemDao();
		Entry match = entry(1, "http://x", "Weather", 1);
		// The search matches "rain" in the content, although the title is Weather; "snow" matches
		// nothing.
		match.content = "Heavy rain expected tomorrow";
		List<Entry> found = background(() -> {
			dao.insertItems(Arrays.asList(match, entry(1, "http://y", "Sports", 2)));
			return dao.searchByTitle("rain");
		});
		assertEquals(1, found.size());
		assertEquals("Weather", found.get(0).title);
		assertTrue(background(() -> dao.searchByTitle("snow")).isEmpty());
	}

	@Test
	public void moduleVideosAreReplacedInOneTransaction() throws Exception {
		AppDatabase db = database();
		VideoModule first = new VideoModule();
		first.uniqueId = "first";
		first.subModuleId = "sub_module_youtube";
		VideoModule second = new VideoModule();
		second.uniqueId = "second";
		second.subModuleId = "sub_module_youtube";
		List<VideoModule> modules = background(() -> {
			// The second replaceAll removes "first", so only "second" remains.
			db.moduleVideoDao().replaceAll(Collections.singletonList(first));
			db.moduleVideoDao().replaceAll(Collections.singletonList(second));
			return db.moduleVideoDao().getAll();
		});
		assertEquals(1, modules.size());
		assertEquals("second", modules.get(0).uniqueId);

		// A failing insert rolls the delete back too: the old module stays.
		VideoModule broken = new VideoModule();
		broken.uniqueId = "broken";
		List<VideoModule> kept = background(() -> {
			try {
				// "broken" is not kept either: the failed call leaves exactly the earlier "second"
				// row.
				db.moduleVideoDao().replaceAll(Arrays.asList(broken, null));
			} catch (RuntimeException expected) {
				// the null module cannot be bound
			}
			return db.moduleVideoDao().getAll();
		});
		assertEquals(1, kept.size());
		assertEquals("second", kept.get(0).uniqueId);
	}
}
