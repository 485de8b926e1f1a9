package app.entries;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CategoryDaoImpl implements CategoryDao {
  public final k1.v_2 __database;

  public final CategoryInsertionAdapter __insertionAdapterOfCategory;

  public final CategoryDeleteAllQuery __deleteAdapter;

  public CategoryDaoImpl(k1.v_2 __database) {
    this.__database = __database;
    this.__insertionAdapterOfCategory = new CategoryInsertionAdapter(__database);
    this.__deleteAdapter = new CategoryDeleteAllQuery(__database);
  }

  @Override
  public List<model.Category> getAll() {
    final String _sql = "SELECT * FROM category";
    final k1.x_2 _statement = k1.x_2.b(_sql, 0);
    __database.b();
    final Cursor _cursor = n1.c_2.b(__database, _statement, false);
    try {
      final int _cursorIndexOfId = n1.b_2.b(_cursor, "id");
      final int _cursorIndexOfTitle = n1.b_2.b(_cursor, "title");
      final int _cursorIndexOfIsExpanded = n1.b_2.b(_cursor, "isExpanded");
      final int _cursorIndexOfOrderNum = n1.b_2.b(_cursor, "orderNum");
      // Sized to the row count. An empty table gives an empty list, never null.
      final List<model.Category> _result = new ArrayList<model.Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final model.Category _item;
        _item = new model.Category();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Only title keeps SQL NULL as null. The int columns read a NULL value as 0.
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
      // Closed in finally, so a failed read still releases the cursor and the statement.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final model.Category category) {
    __database.b();
    __database.c();
    try {
      final p1.e _stmt = __insertionAdapterOfCategory.a();
      final long _result;
      try {
        __insertionAdapterOfCategory.d(_stmt, category);
        _result = _stmt.u0();
      } finally {
        // The statement goes back to the adapter whether binding or executing throws, before the
        // transaction is ended.
        __insertionAdapterOfCategory.c(_stmt);
      }
      // Skipped when binding or executing throws. The outer finally still runs.
      __database.p();
      return _result;
    } finally {
      __database.l();
    }
  }

  @Override
  public void deleteAll() {
    __database.b();
    // The statement is acquired before the transaction begins and is handed back only after it
    // ends.
    final p1.e _stmt = __deleteAdapter.a();
    __database.c();
    try {
      _stmt.L();
      __database.p();
    } finally {
      __database.l();
      __deleteAdapter.c(_stmt);
    }
  }
}
