/*
 * Builds and binds the insert statement that CategoryDaoImpl.insert uses for model.Category rows.
 */
package app.entries;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import model.Category;

public final class CategoryInsertionAdapter extends androidx.room.EntityInsertionAdapter {
  public CategoryInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif turns an id of 0 into NULL so that SQLite assigns one. For example, id 0 becomes a
    // new row id, while id 5 replaces row 5.
    return "INSERT OR REPLACE INTO `category` (`id`,`title`,`isExpanded`,`orderNum`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object item) {
    // Placeholders are 1-based and follow the column list: id, title, isExpanded, orderNum.
    Category value = (Category) item;
    statement.bindLong(1, value.id);
    if (value.title == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.title);
    }
    statement.bindLong(3, value.isExpanded);
    statement.bindLong(4, value.orderNum);
  }
}
