/*
 * Builds the update-by-id statement for one Entry and binds its fields, for use through Room's
 * update adapter, which updateAll in the DAO drives with handleMultiple. Positions 1 to 17 set
 * every column in the same order the insert adapter uses, and position 18 is the id in the WHERE
 * clause. An entity whose id has no row changes nothing. UPDATE OR ABORT makes a constraint
 * violation stop that one statement, undo its changes and raise an error.
 */
package app.entries;

import androidx.room.RoomDatabase;
import model.Entry;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntryUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    public EntryUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `entries` SET `id` = ?,`feedId` = ?,`postId` = ?,`title` = ?,`author` = ?,`date` = ?,`dateMillis` = ?,`url` = ?,`thumbUrl` = ?,`content` = ?,`excerpt` = ?,`isUnread` = ?,`isBookmarked` = ?,`feedTitle` = ?,`isShowInHome` = ?,`isVisitWebsite` = ?,`isOpenInBrowser` = ? WHERE `id` = ?";
    }

    /**
     * Null strings are bound as SQL NULL because bindString rejects null; the int fields and the
     * long dateMillis are bound directly.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        Entry entity = (Entry) item;
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.feedId);
        if (entity.postId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.postId);
        }
        if (entity.title == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.title);
        }
        if (entity.author == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.author);
        }
        if (entity.date == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.date);
        }
        statement.bindLong(7, entity.dateMillis);
        if (entity.url == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.url);
        }
        if (entity.thumbUrl == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.thumbUrl);
        }
        if (entity.content == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.content);
        }
        if (entity.excerpt == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.excerpt);
        }
        statement.bindLong(12, entity.isUnread);
        statement.bindLong(13, entity.isBookmarked);
        if (entity.feedTitle == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.feedTitle);
        }
        statement.bindLong(15, entity.isShowInHome);
        statement.bindLong(16, entity.isVisitWebsite);
        statement.bindLong(17, entity.isOpenInBrowser);
        // The WHERE id comes from the same entity field as the SET id at position 1, so this
        // adapter never changes a row's id; it only rewrites a row that already has it.
        statement.bindLong(18, entity.id);
    }
}
