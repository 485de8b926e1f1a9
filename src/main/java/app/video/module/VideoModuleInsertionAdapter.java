/*
 * Turns a VideoModule into the parameters of an INSERT OR REPLACE into video_module. The parent
 * adapter compiles the query and calls bind for each entity before executing it.
 */
package app.video.module;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import model.VideoModule;

public final class VideoModuleInsertionAdapter extends EntityInsertionAdapter<VideoModule> {
    public VideoModuleInsertionAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // Binding id through nullif(?, 0) turns an id of 0 into NULL, so a module with id 0 is
        // stored without that value, while any other id is written as given. OR REPLACE makes a
        // conflicting existing row be replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `video_module` (`id`,`subModuleId`,`uniqueId`,`title`,`url`,`layout`,`orderBy`,`orderNum`,`isChannel`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, VideoModule entity) {
        // Parameter indexes follow the column order of the query, from 1 for id to 9 for
        // isChannel; null strings are bound as SQL NULL.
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
    }
}
