package database;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes every row of dummy_table, using the statement that ClearQuery builds.
 */
public final class TableCleaner implements Clearable {
    public final RoomDatabase clearTable;
    public final ClearQuery clearQuery;

    @Override // database.Clearable
    public final void clear() {
        RoomDatabase database = this.clearTable;
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.clearQuery.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Both calls run even if the delete throws. The statement is handed back to clearQuery
            // last, after endTransaction().
            database.endTransaction();
            this.clearQuery.release(statement);
        }
    }

    public TableCleaner(RoomDatabase clearTable) {
        this.clearTable = clearTable;
        this.clearQuery = new ClearQuery(clearTable);
    }
}
