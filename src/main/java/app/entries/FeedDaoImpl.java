/*
 * Reads, bulk-inserts and clears rows of the feed table through Room. Inserts and deletes each run
 * in a transaction begun and ended in the same method, while getAll maps columns by name from a
 * pooled query. The insert and delete statements are built once in the constructor and reused on
 * every call, and bindText is shared with SearchResultDaoImpl for nullable text parameters.
 */
package app.entries;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FeedDaoImpl implements FeedDao {
  public final RoomDatabase __database;

  public final EntityInsertionAdapter<model.Feed> __insertionAdapterOfFeed;

  public final SharedSQLiteStatement __deleteAdapter;

  public FeedDaoImpl(RoomDatabase __database) {
    this.__database = __database;
    this.__insertionAdapterOfFeed = new EntityInsertionAdapter<model.Feed>(__database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a feed whose key already exists overwrite that row instead of failing.
        // nullif(?, 0) sends an id of 0 as NULL, so such a feed is inserted without an explicit
        // id. The 11 placeholders match bind's indexes 1 to 11 in the column order listed.
        return "INSERT OR REPLACE INTO `feed` (`id`,`categoryId`,`name`,`url`,`type`,`category`,`iconUrl`,`color`,`isShowInHome`,`isVisitWebsite`,`isOpenInBrowser`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, model.Feed feed) {
        // Indexes are 1-based and follow the column list in createQuery; ids and int flags go in
        // as longs, nullable strings through bindText.
        statement.bindLong(1, feed.id);
        statement.bindLong(2, feed.categoryId);
        bindText(statement, 3, feed.name);
        bindText(statement, 4, feed.url);
        statement.bindLong(5, feed.type);
        bindText(statement, 6, feed.category);
        bindText(statement, 7, feed.iconUrl);
        bindText(statement, 8, feed.color);
        statement.bindLong(9, feed.isShowInHome);
        statement.bindLong(10, feed.isVisitWebsite);
        statement.bindLong(11, feed.isOpenInBrowser);
      }
    };
    this.__deleteAdapter = new SharedSQLiteStatement(__database) {
      @Override
      public String createQuery() {
        return "DELETE FROM feed";
      }
    };
  }

  static void bindText(SupportSQLiteStatement statement, int index, String value) {
    // A null string is bound with bindNull and any other value with bindString.
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public List<model.Feed> getAll() {
    final String _sql = "SELECT * FROM feed ORDER BY id";
    // No placeholders, so the query takes zero bind arguments from Room's query pool; it is
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // Columns are found by name, so the table's column order does not matter; a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfIsShowInHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowInHome");
      final int _cursorIndexOfIsVisitWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisitWebsite");
      final int _cursorIndexOfIsOpenInBrowser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOpenInBrowser");
      final List<model.Feed> _result = new ArrayList<model.Feed>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final model.Feed _item = new model.Feed();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.category = _cursor.getString(_cursorIndexOfCategory);
        _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.color = _cursor.getString(_cursorIndexOfColor);
        _item.isShowInHome = _cursor.getInt(_cursorIndexOfIsShowInHome);
        _item.isVisitWebsite = _cursor.getInt(_cursorIndexOfIsVisitWebsite);
        _item.isOpenInBrowser = _cursor.getInt(_cursorIndexOfIsOpenInBrowser);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs after success or a thrown mapping error, closing the cursor before the query goes
      // back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insertAll(final List<model.Feed> feeds) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // Returns one row id per feed, in list order. If any insert throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back the batch: with three feeds and a failure on the
      // second, none are kept.
      final List<Long> _result = __insertionAdapterOfFeed.insertAndReturnIdsList(feeds);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next call can reuse it even if the delete throws.
    final SupportSQLiteStatement _stmt = __deleteAdapter.acquire();
    __database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
      __deleteAdapter.release(_stmt);
    }
  }
}
