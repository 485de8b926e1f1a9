/*
 * Implements the video module DAO over a Room database, turning VideoModule objects into SQL rows
 * and back. Writes go through three helpers built once in the constructor: an insertion adapter,
 * an update adapter and a shared delete statement, each run inside a database transaction. Reads
 * bind their arguments to a pooled query, walk the cursor copying each column into a new
 * VideoModule, and close the cursor and release the query in a finally block. replaceAll wraps the
 * delete and insert transactions in an outer one so that both commit together or not at all.
 */
package app.video.module;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.VideoModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state beyond the database and the three statement helpers, which every call reuses.
 */
public final class VideoModuleDaoImpl implements VideoModuleDao {
    /**
     * Database that every method opens transactions on and queries through; the helpers below are
     * bound to this same instance.
     */
    private final RoomDatabase __db;

    /**
     * Compiles and runs the INSERT OR REPLACE statement used by insertAll.
     */
    private final VideoModuleInsertionAdapter __insertionAdapterOfVideoModule;

    /**
     * Runs the UPDATE matched by id once per entity for update.
     */
    private final VideoModuleUpdateAdapter __updateAdapterOfVideoModule;

    /**
     * Pooled DELETE statement; each acquire must be followed by a release so that later calls can
     * reuse it.
     */
    private final VideoModuleDeleteQuery __preparedStmtOfDeleteYoutubeModules;

    /**
     * Creates the helpers against the given database; nothing is queried until a method is called.
     */
    public VideoModuleDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVideoModule = new VideoModuleInsertionAdapter(__db);
        this.__updateAdapterOfVideoModule = new VideoModuleUpdateAdapter(__db);
        this.__preparedStmtOfDeleteYoutubeModules = new VideoModuleDeleteQuery(__db);
    }

    @Override
    public long[] insertAll(final List<VideoModule> video_modules) {
        // Throws if a suspending transaction is in progress, before any transaction is opened
        // here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result = __insertionAdapterOfVideoModule.insertAndReturnIdsArray(video_modules);
            // Marking success before endTransaction is what lets the inserts commit; without it
            // they are rolled back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on success and on exception, so the transaction is never left open.
            __db.endTransaction();
        }
    }

    @Override
    public int update(final List<VideoModule> category) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            int _total = 0;
            // handleMultiple runs the statement once per entity and sums the affected row counts.
            _total += __updateAdapterOfVideoModule.handleMultiple(category);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceAll(final List<VideoModule> video_modules) {
        __db.beginTransaction();
        try {
            // Delete must run before insert; in the other order, the newly inserted YouTube rows
            // would be deleted as well.
            deleteYoutubeModules();
            insertAll(video_modules);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteYoutubeModules() {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it is bound before the transaction starts and
        // released only after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteYoutubeModules.acquire();
        int _argIndex = 1;
        // Fills the single placeholder of the DELETE ... WHERE subModuleId = ? query.
        _stmt.bindString(_argIndex, "sub_module_youtube");
        __db.beginTransaction();
        try {
            // The affected-row count is discarded, so callers cannot tell whether anything was
            // deleted.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing in finally, after endTransaction, returns the statement for reuse even
            // when the delete throws.
            __preparedStmtOfDeleteYoutubeModules.release(_stmt);
        }
    }

    @Override
    public List getYoutubeModules() {
        final String _sql = "SELECT * FROM video_module WHERE subModuleId = ? ORDER BY orderNum";
        // Takes a pooled query with room for one argument; the finally block below releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, "sub_module_youtube");
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws rather than being read from the wrong position.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSubModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "subModuleId");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
            final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBy");
            final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNum");
            final int _cursorIndexOfIsChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "isChannel");
            // Presized to the row count so that the list does not grow while it is filled.
            final List<VideoModule> _result = new ArrayList<VideoModule>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once and stops
            // after the last.
            while (_cursor.moveToNext()) {
                final VideoModule _item;
                _item = new VideoModule();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                final String _tmpSubModuleId;
                // Each text column is checked for SQL NULL first, so NULL maps to a null field
                // without relying on how getString treats NULL.
                if (_cursor.isNull(_cursorIndexOfSubModuleId)) {
                    _tmpSubModuleId = null;
                } else {
                    _tmpSubModuleId = _cursor.getString(_cursorIndexOfSubModuleId);
                }
                if (_tmpSubModuleId != null) {
                    _item.subModuleId = _tmpSubModuleId;
                } else {
                    _item.subModuleId = null;
                }
                final String _tmpUniqueId;
                if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                    _tmpUniqueId = null;
                } else {
                    _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                }
                if (_tmpUniqueId != null) {
                    _item.uniqueId = _tmpUniqueId;
                } else {
                    _item.uniqueId = null;
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_tmpTitle != null) {
                    _item.title = _tmpTitle;
                } else {
                    _item.title = null;
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                if (_tmpUrl != null) {
                    _item.url = _tmpUrl;
                } else {
                    _item.url = null;
                }
                final String _tmpLayout;
                if (_cursor.isNull(_cursorIndexOfLayout)) {
                    _tmpLayout = null;
                } else {
                    _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
                }
                if (_tmpLayout != null) {
                    _item.layout = _tmpLayout;
                } else {
                    _item.layout = null;
                }
                final String _tmpOrderBy;
                if (_cursor.isNull(_cursorIndexOfOrderBy)) {
                    _tmpOrderBy = null;
                } else {
                    _tmpOrderBy = _cursor.getString(_cursorIndexOfOrderBy);
                }
                if (_tmpOrderBy != null) {
                    _item.orderBy = _tmpOrderBy;
                } else {
                    _item.orderBy = null;
                }
                final int _tmpOrderNum;
                // orderNum and isChannel are read as plain ints, with no NULL check.
                _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
                _item.orderNum = _tmpOrderNum;
                final int _tmpIsChannel;
                _tmpIsChannel = _cursor.getInt(_cursorIndexOfIsChannel);
                _item.isChannel = _tmpIsChannel;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even if mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public VideoModule findByUniqueId(final String uniqueId) {
        final String _sql = "SELECT * FROM video_module WHERE subModuleId = 'sub_module_youtube' AND uniqueId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uniqueId is bound as SQL NULL. Because uniqueId = NULL is never true in SQL, the
        // query then finds nothing and the method returns null.
        if (uniqueId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uniqueId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSubModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "subModuleId");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
            final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBy");
            final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNum");
            final int _cursorIndexOfIsChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "isChannel");
            final VideoModule _result;
            // moveToFirst is false for an empty result, which selects the null branch below.
            if (_cursor.moveToFirst()) {
                _result = new VideoModule();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.id = _tmpId;
                final String _tmpSubModuleId;
                if (_cursor.isNull(_cursorIndexOfSubModuleId)) {
                    _tmpSubModuleId = null;
                } else {
                    _tmpSubModuleId = _cursor.getString(_cursorIndexOfSubModuleId);
                }
                if (_tmpSubModuleId != null) {
                    _result.subModuleId = _tmpSubModuleId;
                } else {
                    _result.subModuleId = null;
                }
                final String _tmpUniqueId;
                if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                    _tmpUniqueId = null;
                } else {
                    _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                }
                if (_tmpUniqueId != null) {
                    _result.uniqueId = _tmpUniqueId;
                } else {
                    _result.uniqueId = null;
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_tmpTitle != null) {
                    _result.title = _tmpTitle;
                } else {
                    _result.title = null;
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                if (_tmpUrl != null) {
                    _result.url = _tmpUrl;
                } else {
                    _result.url = null;
                }
                final String _tmpLayout;
                if (_cursor.isNull(_cursorIndexOfLayout)) {
                    _tmpLayout = null;
                } else {
                    _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
                }
                if (_tmpLayout != null) {
                    _result.layout = _tmpLayout;
                } else {
                    _result.layout = null;
                }
                final String _tmpOrderBy;
                if (_cursor.isNull(_cursorIndexOfOrderBy)) {
                    _tmpOrderBy = null;
                } else {
                    _tmpOrderBy = _cursor.getString(_cursorIndexOfOrderBy);
                }
                if (_tmpOrderBy != null) {
                    _result.orderBy = _tmpOrderBy;
                } else {
                    _result.orderBy = null;
                }
                final int _tmpOrderNum;
                _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
                _result.orderNum = _tmpOrderNum;
                final int _tmpIsChannel;
                _tmpIsChannel = _cursor.getInt(_cursorIndexOfIsChannel);
                _result.isChannel = _tmpIsChannel;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VideoModule> getAll() {
        final String _sql = "SELECT * FROM video_module ORDER BY orderNum";
        // Zero arguments, because this SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSubModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "subModuleId");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
            final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBy");
            final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNum");
            final int _cursorIndexOfIsChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "isChannel");
            final List<VideoModule> _result = new ArrayList<VideoModule>(_cursor.getCount());
            // Maps each row by the same column rules as getYoutubeModules: text columns keep NULL
            // as null, and ints are read directly.
            while (_cursor.moveToNext()) {
                final VideoModule _item;
                _item = new VideoModule();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.id = _tmpId;
                final String _tmpSubModuleId;
                if (_cursor.isNull(_cursorIndexOfSubModuleId)) {
                    _tmpSubModuleId = null;
                } else {
                    _tmpSubModuleId = _cursor.getString(_cursorIndexOfSubModuleId);
                }
                if (_tmpSubModuleId != null) {
                    _item.subModuleId = _tmpSubModuleId;
                } else {
                    _item.subModuleId = null;
                }
                final String _tmpUniqueId;
                if (_cursor.isNull(_cursorIndexOfUniqueId)) {
                    _tmpUniqueId = null;
                } else {
                    _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                }
                if (_tmpUniqueId != null) {
                    _item.uniqueId = _tmpUniqueId;
                } else {
                    _item.uniqueId = null;
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_tmpTitle != null) {
                    _item.title = _tmpTitle;
                } else {
                    _item.title = null;
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null;
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                if (_tmpUrl != null) {
                    _item.url = _tmpUrl;
                } else {
                    _item.url = null;
                }
                final String _tmpLayout;
                if (_cursor.isNull(_cursorIndexOfLayout)) {
                    _tmpLayout = null;
                } else {
                    _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
                }
                if (_tmpLayout != null) {
                    _item.layout = _tmpLayout;
                } else {
                    _item.layout = null;
                }
                final String _tmpOrderBy;
                if (_cursor.isNull(_cursorIndexOfOrderBy)) {
                    _tmpOrderBy = null;
                } else {
                    _tmpOrderBy = _cursor.getString(_cursorIndexOfOrderBy);
                }
                if (_tmpOrderBy != null) {
                    _item.orderBy = _tmpOrderBy;
                } else {
                    _item.orderBy = null;
                }
                final int _tmpOrderNum;
                _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
                _item.orderNum = _tmpOrderNum;
                final int _tmpIsChannel;
                _tmpIsChannel = _cursor.getInt(_cursorIndexOfIsChannel);
                _item.isChannel = _tmpIsChannel;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
