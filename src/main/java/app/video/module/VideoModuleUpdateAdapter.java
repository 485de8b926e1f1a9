/*
 * Maps a VideoModule onto an UPDATE of its video_module row, found by id; the parent adapter runs
 * it for each entity and reports the affected row count.
 */
package app.video.module;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import model.VideoModule;

public final class VideoModuleUpdateAdapter extends EntityDeletionOrUpdateAdapter<VideoModule> {
    public VideoModuleUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement rather than replace another
        // row.
        return "UPDATE OR ABORT `video_module` SET `id` = ?,`subModuleId` = ?,`uniqueId` = ?,`title` = ?,`url` = ?,`layout` = ?,`orderBy` = ?,`orderNum` = ?,`isChannel` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, VideoModule entity) {
        // Indexes 1 to 9 set the columns in query order, and null strings are bound as SQL NULL.
        statement.bindLong(1, entity.id);
        if (entity.subModuleId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.subModuleId);
        }
        if (entity.uniqueId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.uniqueId);
        }
        if (entity.title == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.title);
        }
        if (entity.url == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.url);
        }
        if (entity.layout == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.layout);
        }
        if (entity.orderBy == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.orderBy);
        }
        statement.bindLong(8, entity.orderNum);
        statement.bindLong(9, entity.isChannel);
        // The tenth parameter repeats id for the WHERE clause, so an entity updates only the row
        // with its own id. An id that is absent from the table changes nothing and counts as 0.
        statement.bindLong(10, entity.id);
    }
}
