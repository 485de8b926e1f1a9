package core;

import android.content.Context;

import androidx.work.WorkManager;

import java.util.List;

import ads.AppExecutors;
import app.dispatch.TaskRunnable;
import feed.reader.app.db.AppDatabase;
import model.Category;
import model.Entry;
import model.Feed;

/**
 * The app's one component: its database and executors, and the queries several screens share.
 */
public class AppComponent {
	public final AppDatabase database;
	public final AppExecutors executors;
	public final Context context;

	public AppComponent(Context context, AppExecutors executors) {
		this.context = context;
		this.executors = executors;
		// TaskRunnable case 27 creates the database and makes it the app's instance.
		new TaskRunnable(context, executors, 27).run();
		this.database = AppDatabase.getInstance();
	}

	// Stops the entry search (FeedSearchWorker's work).
	public void cancelWork() {
		WorkManager.getInstance(context).cancelAllWorkByTag("tag_x_feed_search_work");
	}

	public List<Feed> getFeeds() {
		return database.feedDao().getAll();
	}

	public List<Category> getCategories() {
		return database.categoryDao().getAll();
	}

	public void removeByUrl(String url) {
		database.itemDao().deleteByUrl(url);
	}

	public Entry getEntryByUrl(String url) {
		return database.itemDao().findByUrl(url);
	}

	public Entry getItem(int id) {
		return database.itemDao().getById(id);
	}

	public void saveItems(List<Entry> items) {
		database.itemDao().updateAll(items);
	}

	// Tells the lists observing the entries table that these entries changed.
	public void publishItems(List<Entry> items) {
		database.getInvalidationTracker().notifyObserversByTableNames("entries");
	}
}
