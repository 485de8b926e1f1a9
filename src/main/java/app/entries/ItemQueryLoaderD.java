package app.entries;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import k1.v_2;
import k1.x_2;

/**
 * Maps each result row to a model.Entry. The query must select exactly the 15 columns, in the
 * order they are read below.
 */
public final class ItemQueryLoaderD extends m1.b_2<model.Entry> {

  public ItemQueryLoaderD(v_2 database,
      x_2 query, String... entityTables) {
    super(database, query, entityTables);
  }

  // Columns are read by their position in the result row.
  @Override
  public final List<model.Entry> d(Cursor cursor) {
    // Sized to the row count. No rows gives an empty list.
    final List<model.Entry> _result = new ArrayList<model.Entry>(cursor.getCount());
    while (cursor.moveToNext()) {
      final model.Entry _item;
      _item = new model.Entry();
      // Positions are fixed. Adding a column to the query or reordering it shifts every field
      // after that column.
      _item.id = cursor.getInt(0);
      _item.categoryId = cursor.getInt(1);
      // Only the text columns keep SQL NULL as null. The int and long columns read NULL as 0.
      if (cursor.isNull(2)) {
        _item.title = null;
      } else {
        _item.title = cursor.getString(2);
      }
      if (cursor.isNull(3)) {
        _item.description = null;
      } else {
        _item.description = cursor.getString(3);
      }
      if (cursor.isNull(4)) {
        _item.dateOfCreation = null;
      } else {
        _item.dateOfCreation = cursor.getString(4);
      }
      _item.rating = cursor.getLong(5);
      if (cursor.isNull(6)) {
        _item.itemGroup = null;
      } else {
        _item.itemGroup = cursor.getString(6);
      }
      if (cursor.isNull(7)) {
        _item.priority = null;
      } else {
        _item.priority = cursor.getString(7);
      }
      if (cursor.isNull(8)) {
        _item.color = null;
      } else {
        _item.color = cursor.getString(8);
      }
      _item.isChecked = cursor.getInt(9);
      _item.parentId = cursor.getInt(10);
      if (cursor.isNull(11)) {
        _item.isExpanded = null;
      } else {
        // Here isExpanded is text, unlike the int column of the same name in category.
        _item.isExpanded = cursor.getString(11);
      }
      _item.nextCount = cursor.getInt(12);
      _item.x = cursor.getInt(13);
      _item.y = cursor.getInt(14);
      _result.add(_item);
    }
    return _result;
  }
}
