/*
 * A Room shared statement that deletes every row of dummy_table; TableCleaner acquires it, runs it
 * inside a transaction and releases it.
 */
package database;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class ClearQuery extends SharedSQLiteStatement {
    public ClearQuery(RoomDatabase database) {
        super(database);
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM dummy_table";
    }
}
