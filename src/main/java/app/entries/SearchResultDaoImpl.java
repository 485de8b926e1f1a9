/*
 * Stores and queries the entries of the search_results table with Room. Writes go through three
 * adapters and one shared delete statement built in the constructor, each run in a transaction,
 * and bindEntry supplies the 13 column values in COLUMNS order for both insert and update. Every
 * read goes through query, which binds its arguments by type and maps rows with readRows, the same
 * mapping the paged factory uses. Counts and single-row lookups are built on query.
 */
package app.entries;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import model.FeedEntry;

/**
 * Data access for the search_results table, the entries that a search found. Its columns are the
 * fields of FeedEntry, in their order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchResultDaoImpl implements SearchResultDao {
  // This order is the bind order of bindEntry and the read order of readRows; moving one name
  // means changing both, or fields land in the wrong column.
  static final String COLUMNS = "`id`,`feedId`,`feedTitle`,`feedUrl`,`feedIcon`,`postId`,`title`,`author`,`pubDate`,`summary`,`url`,`thumbUrl`,`content`";

  public final RoomDatabase __database;

  public final EntityInsertionAdapter<FeedEntry> __insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<FeedEntry> __updateAdapter;

  public final EntityDeletionOrUpdateAdapter<FeedEntry> __deletionAdapter;

  public final SharedSQLiteStatement __clearAdapter;

  public SearchResultDaoImpl(RoomDatabase __database) {
    this.__database = __database;
    this.__insertionAdapter = new EntityInsertionAdapter<FeedEntry>(__database) {
      @Override
      public String createQuery() {
        // Thirteen placeholders, one per COLUMNS name; nullif(?, 0) inserts an id of 0 as NULL,
        // and OR REPLACE overwrites a row whose key already exists.
        return "INSERT OR REPLACE INTO `search_results` (" + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeedEntry entry) {
        bindEntry(statement, entry);
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<FeedEntry>(__database) {
      @Override
      public String createQuery() {
        // Sets all 13 columns, id included, and finds the row by the id in the 14th placeholder;
        // OR ABORT makes a constraint conflict fail the statement.
        return "UPDATE OR ABORT `search_results` SET `id` = ?,`feedId` = ?,`feedTitle` = ?,`feedUrl` = ?,`feedIcon` = ?,`postId` = ?,`title` = ?,`author` = ?,`pubDate` = ?,`summary` = ?,`url` = ?,`thumbUrl` = ?,`content` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeedEntry entry) {
        bindEntry(statement, entry);
        // The WHERE id is the same entry.id bound at index 1, so an update cannot move a row to a
        // new id.
        statement.bindLong(14, entry.id);
      }
    };
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<FeedEntry>(__database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search_results` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FeedEntry entry) {
        statement.bindLong(1, entry.id);
      }
    };
    this.__clearAdapter = new SharedSQLiteStatement(__database) {
      @Override
      public String createQuery() {
        return "DELETE FROM search_results";
      }
    };
  }

  static void bindEntry(SupportSQLiteStatement statement, FeedEntry entry) {
    statement.bindLong(1, entry.id);
    statement.bindLong(2, entry.feedId);
    // The eleven text fields in column order; element i goes to bind index i + 3, so feedTitle
    // lands at 3 and content at 13, after the two ints at 1 and 2.
    String[] texts = {entry.feedTitle, entry.feedUrl, entry.feedIcon, entry.postId, entry.title,
        entry.author, entry.pubDate, entry.summary, entry.url, entry.thumbUrl, entry.content};
    for (int i = 0; i < texts.length; i++) {
      FeedDaoImpl.bindText(statement, i + 3, texts[i]);
    }
  }

  static List<FeedEntry> readRows(Cursor cursor) {
    final List<FeedEntry> _result = new ArrayList<FeedEntry>(cursor.getCount());
    while (cursor.moveToNext()) {
      // Each row becomes a model.SearchResultEntry held as FeedEntry; positions 0 to 12 follow
      // COLUMNS, and text columns keep SQL NULL as null.
      final FeedEntry _item = new model.SearchResultEntry();
      _item.id = cursor.getInt(0);
      _item.feedId = cursor.getInt(1);
      _item.feedTitle = cursor.getString(2);
      _item.feedUrl = cursor.getString(3);
      _item.feedIcon = cursor.getString(4);
      _item.postId = cursor.getString(5);
      _item.title = cursor.getString(6);
      _item.author = cursor.getString(7);
      _item.pubDate = cursor.getString(8);
      _item.summary = cursor.getString(9);
      _item.url = cursor.getString(10);
      _item.thumbUrl = cursor.getString(11);
      _item.content = cursor.getString(12);
      _result.add(_item);
    }
    return _result;
  }

  // Runs a SELECT of the COLUMNS with these arguments (ints bound as longs, the rest as text).
  List<FeedEntry> query(String where, Object... args) {
    // The where text is appended as it stands, so every value in it must be a ? placeholder; the
    // bind count equals args.length.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM search_results " + where, args.length);
    for (int i = 0; i < args.length; i++) {
      // An Integer is bound as long and null as NULL; anything else is cast to String, so a Long
      // or other type throws ClassCastException.
      if (args[i] instanceof Integer) {
        _statement.bindLong(i + 1, (Integer) args[i]);
      } else if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else {
        _statement.bindString(i + 1, (String) args[i]);
      }
    }
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      return readRows(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insertItems(final List<FeedEntry> sections) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapter.insertAndReturnIdsList(sections);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public int updateAll(final List<FeedEntry> sections) {
    return handleInTransaction(__updateAdapter, sections);
  }

  @Override
  public void deleteItems(final List sections) {
    handleInTransaction(__deletionAdapter, sections);
  }

  int handleInTransaction(EntityDeletionOrUpdateAdapter<FeedEntry> adapter, List sections) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // handleMultiple returns the total rows changed across the list; a throw skips
      // setTransactionSuccessful, so endTransaction rolls back the whole batch.
      final int _total = adapter.handleMultiple(sections);
      __database.setTransactionSuccessful();
      return _total;
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void clear() {
    __database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __clearAdapter.acquire();
    __database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
      __clearAdapter.release(_stmt);
    }
  }

  // As in ItemDao: the number of rows of this feed with this title and date.
  @Override
  public int countByFeedTitleAndDate(int id, String x, String y) {
    // id, x and y bind to feedId, title and pubDate, in that order.
    return count("WHERE feedId = ? AND title = ? AND pubDate = ?", id, x, y);
  }

  // As in ItemDao: the number of rows of this feed with this url.
  @Override
  public int countByFeedAndUrl(int id, String title) {
    // The parameter named title is bound to the url column.
    return count("WHERE feedId = ? AND url = ?", id, title);
  }

  int count(String where, Object... args) {
    // The count is taken in Java: every matching row is read and mapped, then the list size
    // returned, so 5 matches build 5 entries to return 5.
    return query(where, args).size();
  }

  // The row with this url, or null.
  @Override
  public FeedEntry findByUrl(String title) {
    // LIMIT 1 gives at most one row; with no ORDER BY, which of several rows sharing the url comes
    // back is not fixed.
    List<FeedEntry> rows = query("WHERE url = ? LIMIT 1", title);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public FeedEntry findByFeedAndUrl(int id, String key) {
    List<FeedEntry> rows = query("WHERE feedId = ? AND url = ? LIMIT 1", id, key);
    return rows.isEmpty() ? null : rows.get(0);
  }

  @Override
  public androidx.paging.DataSource.Factory<Integer, FeedEntry> pagedAll() {
    // Acquired once when the factory is made and shared by every DataSource it creates; ORDER BY
    // id keeps page boundaries stable between loads.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT " + COLUMNS + " FROM search_results ORDER BY id", 0);
    return new androidx.paging.DataSource.Factory<Integer, FeedEntry>() {
      @Override
      public androidx.paging.DataSource create() {
        // LimitOffsetDataSource pages the query with LIMIT and OFFSET, and the table name lets it
        // be invalidated when search_results changes.
        return new LimitOffsetDataSource<FeedEntry>(__database, statement, false, "search_results") {
          @Override
          protected List<FeedEntry> convertRows(Cursor cursor) {
            return readRows(cursor);
          }
        };
      }
    };
  }
}
