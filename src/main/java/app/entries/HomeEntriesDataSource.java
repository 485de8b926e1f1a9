/*
 * Turns pages of an entry query into model.Entry objects for Room paging. The
 * LimitOffsetDataSource base applies LIMIT/OFFSET to the supplied query and hands each page's
 * cursor to convertRows. The code is identical to the other entry data sources; only the query
 * supplied differs.
 */
package app.entries;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class HomeEntriesDataSource extends androidx.room.paging.LimitOffsetDataSource<model.Entry> {

  /**
   * Passes false as the in-transaction flag. Writes to the named tables invalidate this source so
   * that it reloads.
   */
  public HomeEntriesDataSource(RoomDatabase database,
      RoomSQLiteQuery query, String... entityTables) {
    super(database, query, false, entityTables);
  }

  // Columns are read by their position in the result row.
  @Override
  public final List<model.Entry> convertRows(Cursor cursor) {
    // Pre-sized to the current page's row count.
    final List<model.Entry> _result = new ArrayList<model.Entry>(cursor.getCount());
    while (cursor.moveToNext()) {
      final model.Entry _item;
      _item = new model.Entry();
      _item.id = cursor.getInt(0);
      _item.feedId = cursor.getInt(1);
      // Text columns 2, 3, 4, 6, 7, 8 and 11 are read only after a null check. Numeric columns 0,
      // 1, 5, 9, 10 and 12 to 14 are read directly, so the query's column order must stay as
      // listed here.
      if (cursor.isNull(2)) {
        _item.postId = null;
      } else {
        _item.postId = cursor.getString(2);
      }
      if (cursor.isNull(3)) {
        _item.title = null;
      } else {
        _item.title = cursor.getString(3);
      }
      if (cursor.isNull(4)) {
        _item.date = null;
      } else {
        _item.date = cursor.getString(4);
      }
      _item.dateMillis = cursor.getLong(5);
      if (cursor.isNull(6)) {
        _item.url = null;
      } else {
        _item.url = cursor.getString(6);
      }
      if (cursor.isNull(7)) {
        _item.thumbUrl = null;
      } else {
        _item.thumbUrl = cursor.getString(7);
      }
      if (cursor.isNull(8)) {
        _item.excerpt = null;
      } else {
        _item.excerpt = cursor.getString(8);
      }
      _item.isUnread = cursor.getInt(9);
      _item.isBookmarked = cursor.getInt(10);
      if (cursor.isNull(11)) {
        _item.feedTitle = null;
      } else {
        // Column 11 is the feed title, a text column.
        _item.feedTitle = cursor.getString(11);
      }
      _item.isShowInHome = cursor.getInt(12);
      _item.isVisitWebsite = cursor.getInt(13);
      _item.isOpenInBrowser = cursor.getInt(14);
      _result.add(_item);
    }
    return _result;
  }
}
