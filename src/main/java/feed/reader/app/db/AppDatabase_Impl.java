/*
 * Room's implementation of AppDatabase at schema version 1. The open helper runs each CREATE
 * statement on a new file and drops each TABLES entry when Room rebuilds. onOpen stores the
 * database and sets up the invalidation tracker on it. Each DAO getter builds its DAO once under
 * the object's lock and then reuses it. clearAllTables empties every table in one transaction.
 */
package feed.reader.app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.entries.CategoryDao;
import app.entries.CategoryDaoImpl;
import app.entries.EntryRoomDao;
import app.entries.FeedDao;
import app.entries.FeedDaoImpl;
import app.entries.ItemDao;
import app.entries.SearchResultDao;
import app.entries.SearchResultDaoImpl;
import app.video.module.VideoModuleDao;
import app.video.module.VideoModuleDaoImpl;
import database.Clearable;
import database.TableCleaner;

/**
 * What Room builds for AppDatabase: the schema, and one instance of each DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
	/**
	 * Order matters: entries must exist before the FTS table that uses it as external content, and
	 * before the triggers on it. The four triggers keep entries_fts in step with entries. Before
	 * an update or delete, the old row's text is removed. After an update or insert, the new title
	 * and content are added under the same rowid.
	 */
	static final String[] CREATE = {
		"CREATE TABLE IF NOT EXISTS `entries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedId` INTEGER NOT NULL, `postId` TEXT, `title` TEXT, `author` TEXT, `date` TEXT, `dateMillis` INTEGER NOT NULL, `url` TEXT, `thumbUrl` TEXT, `content` TEXT, `excerpt` TEXT, `isUnread` INTEGER NOT NULL, `isBookmarked` INTEGER NOT NULL, `feedTitle` TEXT, `isShowInHome` INTEGER NOT NULL, `isVisitWebsite` INTEGER NOT NULL, `isOpenInBrowser` INTEGER NOT NULL)",
		"CREATE VIRTUAL TABLE IF NOT EXISTS `entries_fts` USING FTS4(`title` TEXT, `content` TEXT, content=`entries`)",
		"CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_entries_fts_BEFORE_UPDATE BEFORE UPDATE ON `entries` BEGIN DELETE FROM `entries_fts` WHERE `docid`=OLD.`rowid`; END",
		"CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_entries_fts_BEFORE_DELETE BEFORE DELETE ON `entries` BEGIN DELETE FROM `entries_fts` WHERE `docid`=OLD.`rowid`; END",
		"CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_entries_fts_AFTER_UPDATE AFTER UPDATE ON `entries` BEGIN INSERT INTO `entries_fts`(`docid`, `title`, `content`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`content`); END",
		"CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_entries_fts_AFTER_INSERT AFTER INSERT ON `entries` BEGIN INSERT INTO `entries_fts`(`docid`, `title`, `content`) VALUES (NEW.`rowid`, NEW.`title`, NEW.`content`); END",
		"CREATE TABLE IF NOT EXISTS `feed` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `type` INTEGER NOT NULL, `category` TEXT, `iconUrl` TEXT, `color` TEXT, `isShowInHome` INTEGER NOT NULL, `isVisitWebsite` INTEGER NOT NULL, `isOpenInBrowser` INTEGER NOT NULL)",
		"CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `isExpanded` INTEGER NOT NULL, `orderNum` INTEGER NOT NULL)",
		"CREATE TABLE IF NOT EXISTS `video_module` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subModuleId` TEXT, `uniqueId` TEXT, `title` TEXT, `url` TEXT, `layout` TEXT, `orderBy` TEXT, `orderNum` INTEGER NOT NULL, `isChannel` INTEGER NOT NULL)",
		"CREATE TABLE IF NOT EXISTS `search_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedId` INTEGER NOT NULL, `feedTitle` TEXT, `feedUrl` TEXT, `feedIcon` TEXT, `postId` TEXT, `title` TEXT, `author` TEXT, `pubDate` TEXT, `summary` TEXT, `url` TEXT, `thumbUrl` TEXT, `content` TEXT)",
		"CREATE TABLE IF NOT EXISTS `dummy_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
	};
	/**
	 * Every table, the FTS table included. It is used to drop tables, to clear them, and by the
	 * invalidation tracker.
	 */
	static final String[] TABLES = {"entries", "entries_fts", "feed", "category", "video_module", "search_results", "dummy_table"};

	private volatile ItemDao itemDao;
	private volatile FeedDao feedDao;
	private volatile CategoryDao categoryDao;
	private volatile VideoModuleDao videoModuleDao;
	private volatile SearchResultDao searchResultDao;
	private volatile Clearable clearable;

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// 1 is the schema version handed to Room.
		RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
			@Override
			public void createAllTables(SupportSQLiteDatabase db) {
				for (String sql : CREATE) {
					db.execSQL(sql);
				}
			}

			@Override
			public void dropAllTables(SupportSQLiteDatabase db) {
				for (String table : TABLES) {
					db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
				}
			}

			@Override
			protected void onCreate(SupportSQLiteDatabase db) {
			}

			@Override
			public void onOpen(SupportSQLiteDatabase db) {
				// Keeps the opened database and starts change tracking on it before queries run.
				mDatabase = db;
				internalInitInvalidationTracker(db);
			}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase db) {
			}

			@Override
			public void onPostMigrate(SupportSQLiteDatabase db) {
			}

			@Override
			protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
				// Always reports the schema as valid, so the tables found are never compared with
				// the CREATE statements.
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		};
		// Both identity hashes are the same constant; Room records it in the file and checks it
		// again on later opens.
		RoomOpenHelper openHelper = new RoomOpenHelper(configuration, delegate, "feed_reader_schema_1", "feed_reader_schema_1");
		return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
				.name(configuration.name).callback(openHelper).build());
	}

	@Override
	protected InvalidationTracker createInvalidationTracker() {
		HashMap<String, String> shadowTables = new HashMap<>();
		// Observers of entries_fts are told when entries changes, because the triggers write the
		// FTS table from entries.
		shadowTables.put("entries_fts", "entries");
		return new InvalidationTracker(this, shadowTables, new HashMap<>(), TABLES);
	}

	@Override
	public void clearAllTables() {
		SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
		// One transaction, so either every table is emptied or, on an exception, none is; deleting
		// from entries also fires the delete trigger on entries_fts.
		beginTransaction();
		try {
			for (String table : TABLES) {
				db.execSQL("DELETE FROM `" + table + "`");
			}
			setTransactionSuccessful();
		} finally {
			endTransaction();
		}
	}

	/**
	 * synchronized around the null check so two threads cannot build two DAOs; the volatile field
	 * makes the stored DAO visible to later reads.
	 */
	@Override
	public synchronized ItemDao itemDao() {
		if (itemDao == null) {
			itemDao = new EntryRoomDao(this);
		}
		return itemDao;
	}

	@Override
	public ItemDao entryDao() {
		// Alias: the same DAO object as itemDao.
		return itemDao();
	}

	@Override
	public synchronized FeedDao feedDao() {
		if (feedDao == null) {
			feedDao = new FeedDaoImpl(this);
		}
		return feedDao;
	}

	@Override
	public FeedDao moduleFeedDao() {
		// Alias: the same DAO object as feedDao.
		return feedDao();
	}

	@Override
	public synchronized CategoryDao categoryDao() {
		if (categoryDao == null) {
			categoryDao = new app.entries.CategoryDaoImpl(this);
		}
		return categoryDao;
	}

	@Override
	public synchronized VideoModuleDao moduleVideoDao() {
		if (videoModuleDao == null) {
			videoModuleDao = new VideoModuleDaoImpl(this);
		}
		return videoModuleDao;
	}

	@Override
	public synchronized SearchResultDao searchResultDao() {
		if (searchResultDao == null) {
			searchResultDao = new SearchResultDaoImpl(this);
		}
		return searchResultDao;
	}

	@Override
	public synchronized Clearable cleanupDao() {
		if (clearable == null) {
			// Built once and shared, like the DAOs.
			clearable = new TableCleaner(this);
		}
		return clearable;
	}
}
