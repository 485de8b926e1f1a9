/*
 * Holds the reusable Room statement that deletes every entries row whose feedId equals the single
 * bound parameter.
 */
package app.entries;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class EntryDeleteByFeedQuery extends SharedSQLiteStatement {

    public EntryDeleteByFeedQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM entries WHERE feedId = ?";
    }
}
