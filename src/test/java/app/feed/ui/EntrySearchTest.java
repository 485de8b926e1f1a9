/*
 * Runs entry search end to end on Robolectric: a seeded database, the search activity's menu
 * field, tagged WorkManager search work, and the results list. seed() installs a fresh WorkManager
 * and inserts four entries before each test. searchFor() opens the screen, submits a word, starts
 * the enqueued work itself and waits until the work is finished and rows are laid out. Database
 * calls go through background(), off the test thread. Other tests call FeedSearchWorker directly
 * or invoke the focus listener to check replacement of results and cancellation.
 */
package app.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import ads.RemoteConfig;
import feed.reader.app.MyApplication;
import feed.reader.app.StartTest;
import feed.reader.app.db.AppDatabase;
import feed.reader.app.service.feed.FeedSearchWorker;
import feed.reader.app.ui.activities.feed.EntryDetailActivity;
import feed.reader.app.ui.activities.feed.EntrySearchActivity;
import model.Entry;
import model.FeedEntry;
import model.Feed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntrySearchTest {
	Application app;
	AppDatabase database;

	/**
	 * Submits to a new single-thread executor and blocks on get(), so a failure in the callable
	 * surfaces as an ExecutionException in the test.
	 */
	static <T> T background(Callable<T> work) throws Exception {
		return Executors.newSingleThreadExecutor().submit(work).get();
	}

	/** An unrelated entry first (id 1), then two whose content has "zeppelin" and one without. */
	@Before
	public void seed() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StartTest.freshViewModelFactory();
		// WorkManager keeps its instance in a static: each test's application gets its own.
		WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().build(),
				new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())));
		// The database comes from the application's component, so the screens and the test read
		// and write the same store.
		database = ((MyApplication) app).getAppComponent().database;
		background(() -> {
			// getAll().get(0) throws if no feed has been stored by the time it runs.
			RemoteConfig.saveModuleFeeds(app, "");
			Feed feed = database.feedDao().getAll().get(0);
			// Each row is a title and a body. Bodies are wrapped in <p>, and each url ends in
			// /entry/ plus the row index, so "Weather" is /entry/3.
			String[][] rows = {{"Harbour news", "boats and ships"}, {"Airship history", "the zeppelin flew"},
					{"Museum opens", "a zeppelin model"}, {"Weather", "rain today"}};
			for (int i = 0; i < rows.length; i++) {
				Entry entry = new Entry();
				entry.feedId = feed.id;
				entry.feedTitle = feed.name;
				entry.title = rows[i][0];
				entry.content = "<p>" + rows[i][1] + "</p>";
				entry.url = "http://127.0.0.1/entry/" + i;
				entry.isUnread = 1;
				database.itemDao().insertItem(entry);
			}
			return null;
		});
	}

	SearchFragment openSearch() throws Exception {
		EntrySearchActivity activity = Robolectric.buildActivity(EntrySearchActivity.class).setup().get();
		SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(com.simulizitamutz.app.R.id.content_frame);
		// searchView stays null until the menu has been built, so the test waits for it before
		// touching it.
		StartTest.waitFor(() -> fragment.searchView != null);
		assertNotNull("the search field is in the menu", fragment.searchView);
		// The expanded field takes focus (which cancels search work) before any typing.
		shadowOf(Looper.getMainLooper()).idle();
		return fragment;
	}

	/**
	 * Finds the work by the tag the search screen gives its requests, and blocks on the returned
	 * future.
	 */
	List<WorkInfo> searchWork() throws Exception {
		return WorkManager.getInstance(app).getWorkInfosByTag("tag_x_feed_search_work").get();
	}

	/** Robolectric's job scheduler runs no jobs: the test starts enqueued search work itself. */
	void runSearchWork() throws Exception {
		// Waits until at least one tagged request exists; a failed lookup counts as not yet.
		StartTest.waitFor(() -> { try { return !searchWork().isEmpty(); } catch (Exception e) { return false; } });
		for (WorkInfo info : searchWork()) {
			// Only ENQUEUED requests are started, so running or finished ones are left alone.
			if (info.getState() == WorkInfo.State.ENQUEUED) {
				((WorkManagerImpl) WorkManager.getInstance(app)).startWork(info.getId().toString());
			}
		}
	}

	/**
	 * True when every tagged request has finished, including when there are none. A lookup error
	 * reads as unfinished.
	 */
	boolean searchWorkFinished() {
		try {
			for (WorkInfo info : searchWork()) {
				if (!info.getState().isFinished()) return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}


	SearchFragment searchFor(String word) throws Exception {
		SearchFragment fragment = openSearch();
		SearchFragment.search(fragment, word);
		runSearchWork();
		// Both must hold, so the list is read only after the work is done and at least one row has
		// been laid out.
		StartTest.waitFor(() -> searchWorkFinished() && fragment.resultsView.getChildCount() > 0);
		return fragment;
	}

	@Test
	public void aWordInTwoEntriesContentListsThoseTwoTitles() throws Exception {
		SearchFragment fragment = searchFor("zeppelin");
		List<String> texts = StartTest.texts(fragment.resultsView);
		// Two of the four bodies contain the word, so the adapter holds two items and both titles
		// are shown.
		assertEquals(2, fragment.resultsAdapter.getItemCount());
		assertTrue(texts.toString(), texts.contains("Airship history") && texts.contains("Museum opens"));
	}

	@Test
	public void clickingAResultOpensItsEntryWhichStandsOnceInEntries() throws Exception {
		SearchFragment fragment = searchFor("zeppelin");
		fragment.resultsView.getChildAt(0).performClick();
		// The click starts the detail activity asynchronously, so the test waits for the started
		// intent before consuming it.
		StartTest.waitFor(() -> shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(fragment.requireActivity()).getNextStartedActivity();
		assertEquals(EntryDetailActivity.class.getName(), intent.getComponent().getClassName());
		Bundle bundle = intent.getBundleExtra("i_bundle");
		assertEquals("Airship history", bundle.getString("title"));
		List<String> titles = background(() -> {
			List<String> rows = new ArrayList<>();
			// Reads titles straight from the entries table. Each title appears once, so opening a
			// search result added no copy of it to entries.
			try (Cursor cursor = database.query("SELECT title FROM entries ORDER BY title", null)) {
				while (cursor.moveToNext()) rows.add(cursor.getString(0));
			}
			return rows;
		});
		assertEquals("[Airship history, Harbour news, Museum opens, Weather]", titles.toString());
	}

	@Test
	public void anEmptyQueryListsNothingAndStartsNoWork() throws Exception {
		SearchFragment fragment = openSearch();
		SearchFragment.search(fragment, "");
		// The condition never holds, so this call only spends waitFor's wait before the checks,
		// leaving time for any work to show up.
		StartTest.waitFor(() -> false);
		assertTrue(searchWork().isEmpty());
		assertEquals(0, fragment.resultsAdapter.getItemCount());
	}

	@Test
	public void focusingTheSearchFieldCancelsThePendingSearch() throws Exception {
		SearchFragment fragment = openSearch();
		// A one-hour initial delay keeps the request enqueued, so it can only reach a finished
		// state by being cancelled.
		OneTimeWorkRequest pending = new OneTimeWorkRequest.Builder(FeedSearchWorker.class)
				.setInitialDelay(1, TimeUnit.HOURS).addTag("tag_x_feed_search_work").build();
		WorkManager.getInstance(app).enqueue(pending).getResult().get();
		assertFalse(searchWorkFinished());
		// Calls the listener directly with focus gained, as the expanded search field does.
		new SearchFocusListener(fragment, 0).onFocusChange(fragment.searchView, true);
		StartTest.waitFor(this::searchWorkFinished);
		assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfoById(pending.getId()).get().getState());
	}


	/**
	 * Builds parameters for running a FeedSearchWorker outside WorkManager, with the given input,
	 * a random id and no tags.
	 */
	static WorkerParameters params(Data input) {
		return new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
				new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
	}

	@Test
	public void eachSearchReplacesTheResultsOfTheOneBefore() throws Exception {
		for (String query : new String[]{"zeppelin", "rain"}) {
			// The worker reads its word from "search_query". "zeppelin" runs first, then "rain",
			// each on its own background thread.
			FeedSearchWorker worker = new FeedSearchWorker(app, params(new Data.Builder().putString("search_query", query).build()));
			assertTrue(background(worker::doWork) instanceof androidx.work.ListenableWorker.Result.Success);
		}
		// Only the last search's match remains. Entry 3 ("Weather") is stored once, and entry 1, a
		// "zeppelin" match from the first run, is gone.
		FeedEntry stored = background(() -> database.searchResultDao().findByUrl("http://127.0.0.1/entry/3"));
		assertEquals("Weather", stored.title);
		assertEquals(1, background(() -> database.searchResultDao().countByFeedAndUrl(stored.feedId, "http://127.0.0.1/entry/3")).intValue());
		assertEquals(null, background(() -> database.searchResultDao().findByUrl("http://127.0.0.1/entry/1")));
	}
}
