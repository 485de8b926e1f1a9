/*
 * Holds the reusable Room statement that deletes every entries row whose url equals the one bound
 * parameter.
 */
package app.entries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class EntryDeleteByUrlQuery extends SharedSQLiteStatement {

    public EntryDeleteByUrlQuery(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM entries WHERE url = ?";
    }
}
