/*
 * Declares the app's Room database, file feed_reader_db, with queries running on the executors'
 * fixed thread pool. A static field keeps one shared instance, set by setInstance and read by
 * getInstance. Room's generated subclass supplies the DAO getters.
 */
package feed.reader.app.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import ads.AppExecutors;
import app.entries.CategoryDao;
import app.entries.FeedDao;
import app.entries.ItemDao;
import app.entries.SearchResultDao;
import app.video.module.VideoModuleDao;
import database.Clearable;

/**
 * The app's one Room database. AppDatabase_Impl creates its tables and hands out the DAOs.
 */
public abstract class AppDatabase extends RoomDatabase {
	public static final String DATABASE_NAME = "feed_reader_db";

	/**
	 * volatile, so a database set on one thread is seen on others. It stays null until setInstance
	 * runs.
	 */
	private static volatile AppDatabase instance;

	public static AppDatabase createDatabase(Context context, AppExecutors executors) {
		return Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
				.setQueryExecutor(executors.fixedThreadPoolExecutor)
				.build();
	}

	public static void setInstance(Context context, AppDatabase database) {
		instance = database;
	}

	public static AppDatabase getInstance() {
		return instance;
	}

	public abstract ItemDao itemDao();

	/**
	 * Some getters are aliases: the implementation returns the same object for itemDao and
	 * entryDao, and for feedDao and moduleFeedDao.
	 */
	public abstract ItemDao entryDao();

	public abstract FeedDao feedDao();

	public abstract FeedDao moduleFeedDao();

	public abstract CategoryDao categoryDao();

	public abstract VideoModuleDao moduleVideoDao();

	public abstract SearchResultDao searchResultDao();

	public abstract Clearable cleanupDao();
}
