/*
 * Supplies the reusable DELETE for video_module rows that match one bound subModuleId; callers
 * acquire, bind, execute and release it.
 */
package app.video.module;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VideoModuleDeleteQuery extends SharedSQLiteStatement {
    public VideoModuleDeleteQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM video_module WHERE subModuleId = ?";
    }
}
