/*
 * Supplies the shared DELETE statement that CategoryDaoImpl.deleteAll acquires, runs inside a
 * transaction and then releases.
 */
package app.entries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class CategoryDeleteAllQuery extends SharedSQLiteStatement {
  public CategoryDeleteAllQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM category";
    return _query;
  }
}
