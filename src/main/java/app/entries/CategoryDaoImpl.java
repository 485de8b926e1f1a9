/*
 * Runs the category table's reads and writes on the Room database it is given. getAll reads every
 * row with a pooled query and maps columns found by name. insert and deleteAll each borrow a
 * shared statement from the adapter objects built in the constructor, run it inside a transaction
 * and hand it back. Each method first asserts that it is not called from inside a suspending
 * transaction.
 */
package app.entries;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements CategoryDao {
  public final RoomDatabase __database;

  public final CategoryInsertionAdapter __insertionAdapterOfCategory;

  public final CategoryDeleteAllQuery __deleteAdapter;

  public CategoryDaoImpl(RoomDatabase __database) {
    this.__database = __database;
    // Both adapters are built once per DAO and reuse their compiled statement between calls.
    this.__insertionAdapterOfCategory = new CategoryInsertionAdapter(__database);
    this.__deleteAdapter = new CategoryDeleteAllQuery(__database);
  }

  @Override
  public List<model.Category> getAll() {
    final String _sql = "SELECT * FROM category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__database, _statement, false, null);
    try {
      // Indexes are looked up by column name, so the column order of SELECT * does not matter; a
      // missing column throws.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsExpanded = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
      final int _cursorIndexOfOrderNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderNum");
      // An empty table gives an empty list, not null.
      final List<model.Category> _result = new ArrayList<model.Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final model.Category _item;
        _item = new model.Category();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.isExpanded = _cursor.getInt(_cursorIndexOfIsExpanded);
        _item.orderNum = _cursor.getInt(_cursorIndexOfOrderNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return or exception, closing the cursor and returning the query object to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final model.Category category) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      final SupportSQLiteStatement _stmt = __insertionAdapterOfCategory.acquire();
      final long _result;
      try {
        __insertionAdapterOfCategory.bind(_stmt, category);
        // Returns the new row id. Because the adapter wraps id in nullif, a category with id 0
        // gets a newly assigned id.
        _result = _stmt.executeInsert();
      } finally {
        __insertionAdapterOfCategory.release(_stmt);
      }
      // Skipped if binding or execution throws, so endTransaction then rolls the insert back.
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __database.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released only after it ends.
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
