/*
 * Runs the reads and writes on the entries table behind ItemDao, on top of a Room database. Reads
 * acquire a RoomSQLiteQuery, bind arguments, run it with DBUtil.query, copy each row onto a new
 * Entry or a primitive, then close the cursor and release the query in a finally block. Writes go
 * through the insert and update adapters, the two shared delete statements, or a statement
 * compiled for a list of arguments, each inside its own transaction that is committed only when
 * nothing throws. The four paging methods bind once and hand one query object to every DataSource
 * their factory creates. Most list queries keep one row per url and order newest dateMillis first,
 * then by id.
 */
package app.entries;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import model.Entry;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EntryRoomDao implements ItemDao {
    // All queries and transactions in the class run on this database, and the constructor builds
    // every adapter below on the same instance.
    public final RoomDatabase database;

    // Insert-or-replace adapter; insertItem borrows its statement through acquire, and insertItems
    // goes through insertAndReturnIdsList.
    public final EntryInsertAdapter insertAdapter;

    // Shared delete-by-url statement used by deleteByUrl; it is released after each use so the
    // next call can reuse the compiled statement.
    public final EntryDeleteByUrlQuery deleteByUrlAdapter;

    // Update-by-id adapter; updateAll hands it the whole list at once.
    public final EntryUpdateAdapter updateAdapter;

    // Shared delete-by-feedId statement, used only by deleteByFeedId.
    public final EntryDeleteByFeedQuery deleteByFeedAdapter;

    // Creates each adapter against the given database; the SQL text is compiled when a statement
    // is first acquired, not here.
    public EntryRoomDao(RoomDatabase __db) {
        this.database = __db;
        insertAdapter = new EntryInsertAdapter(__db);
        updateAdapter = new EntryUpdateAdapter(__db);
        deleteByFeedAdapter = new EntryDeleteByFeedQuery(__db);
        deleteByUrlAdapter = new EntryDeleteByUrlQuery(__db);
    }

    // Ids of entries with isShowInHome = 1, one per url, newest dateMillis first and ties by
    // ascending id. The query has no aggregate, so when a url is stored in several rows SQLite
    // chooses which row's id and dateMillis stand for the group. Example: rows (id 4, url a, 200),
    // (id 2, url b, 200), (id 9, url c, 300) give [9, 2, 4]. An empty table gives an empty array.
    @Override
    public int[] getIds() {
        final String sql = "SELECT id FROM entries WHERE isShowInHome = 1 GROUP BY url ORDER BY dateMillis DESC, id";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory first, and null passes no
        // cancellation signal.
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            // The array is sized from the cursor's row count, so each grouped row gets exactly one
            // slot, filled from index 0 upward.
            final int[] result = new int[cursor.getCount()];
            int index = 0;
            while(cursor.moveToNext()) {
                result[index] = cursor.getInt(0);
                index++;
            }
            return result;
        } finally {
            // The cursor is closed before the pooled query is released; both run even when reading
            // throws, and the query object must not be used after release.
            cursor.close();
            statement.release();
        }
    }

    // Ids for one feed, one per url, in the same order as getIds but without the isShowInHome
    // filter. The select list names many columns, yet only column 0, which is id, is copied into
    // the array, so moving id away from the front of the list would change what the result holds.
    @Override
    public int[] getIdsByFeed(int feedId) {
        final String sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, excerpt, isUnread, isBookmarked, feedTitle, isShowInHome, isVisitWebsite, isOpenInBrowser  FROM entries WHERE feedId = ? GROUP BY url ORDER BY dateMillis DESC, id";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // The placeholder count given to acquire, 1, matches the single ? in the query; feedId is
        // bound as a long.
        statement.bindLong(1, feedId);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final int[] result = new int[cursor.getCount()];
            int index = 0;
            while(cursor.moveToNext()) {
                result[index] = cursor.getInt(0);
                index++;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Ids of entries whose feed belongs to the category, found through the feed table's categoryId
    // in a subquery. Feeds with no entries add nothing, and a categoryId that no feed has yields
    // an empty array. Grouping and order are the same as in getIds.
    @Override
    public int[] getIdsByCategory(int categoryId) {
        final String sql = "SELECT id FROM entries WHERE feedId IN (SELECT id FROM feed WHERE categoryId = ?) GROUP BY url ORDER BY dateMillis DESC, id";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, categoryId);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final int[] result = new int[cursor.getCount()];
            int index = 0;
            while(cursor.moveToNext()) {
                result[index] = cursor.getInt(0);
                index++;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Full row for one entry id, or null when no row has that id. Column indexes come from
    // CursorUtil.getColumnIndexOrThrow by column name, so the order of SELECT * does not matter to
    // the mapping below.
    @Override
    public Entry getById(int id) {
        final String sql = "SELECT * FROM entries WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            // getColumnIndexOrThrow throws when a name is missing from the result, so a table
            // lacking any of these columns fails before any row is read.
            final int columnIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "id");
            final int columnIndexOfFeedId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "feedId");
            final int columnIndexOfPostId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "postId");
            final int columnIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "title");
            final int columnIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "author");
            final int columnIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "date");
            final int columnIndexOfDateMillis = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "dateMillis");
            final int columnIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "url");
            final int columnIndexOfThumbUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "thumbUrl");
            final int columnIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "content");
            final int columnIndexOfExcerpt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "excerpt");
            final int columnIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isUnread");
            final int columnIndexOfIsBookmarked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isBookmarked");
            final int columnIndexOfFeedTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "feedTitle");
            final int columnIndexOfIsShowInHome = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isShowInHome");
            final int columnIndexOfIsVisitWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isVisitWebsite");
            final int columnIndexOfIsOpenInBrowser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isOpenInBrowser");
            final Entry _result;
            // With LIMIT 1 there is at most one row; moveToFirst returns false on an empty result,
            // which leads to the null return.
            if(cursor.moveToFirst()) {
                _result = new Entry();
                _result.id = cursor.getInt(columnIndexOfId);
                _result.feedId = cursor.getInt(columnIndexOfFeedId);
                // Text columns are checked with isNull so SQL NULL becomes a Java null, while int
                // and long columns are read directly without a null check.
                if (cursor.isNull(columnIndexOfPostId)) {
                    _result.postId = null;
                } else {
                    _result.postId = cursor.getString(columnIndexOfPostId);
                }
                if (cursor.isNull(columnIndexOfTitle)) {
                    _result.title = null;
                } else {
                    _result.title = cursor.getString(columnIndexOfTitle);
                }
                if (cursor.isNull(columnIndexOfAuthor)) {
                    _result.author = null;
                } else {
                    _result.author = cursor.getString(columnIndexOfAuthor);
                }
                if (cursor.isNull(columnIndexOfDate)) {
                    _result.date = null;
                } else {
                    _result.date = cursor.getString(columnIndexOfDate);
                }
                _result.dateMillis = cursor.getLong(columnIndexOfDateMillis);
                if (cursor.isNull(columnIndexOfUrl)) {
                    _result.url = null;
                } else {
                    _result.url = cursor.getString(columnIndexOfUrl);
                }
                if (cursor.isNull(columnIndexOfThumbUrl)) {
                    _result.thumbUrl = null;
                } else {
                    _result.thumbUrl = cursor.getString(columnIndexOfThumbUrl);
                }
                if (cursor.isNull(columnIndexOfContent)) {
                    _result.content = null;
                } else {
                    _result.content = cursor.getString(columnIndexOfContent);
                }
                if (cursor.isNull(columnIndexOfExcerpt)) {
                    _result.excerpt = null;
                } else {
                    _result.excerpt = cursor.getString(columnIndexOfExcerpt);
                }
                _result.isUnread = cursor.getInt(columnIndexOfIsUnread);
                _result.isBookmarked = cursor.getInt(columnIndexOfIsBookmarked);
                if (cursor.isNull(columnIndexOfFeedTitle)) {
                    _result.feedTitle = null;
                } else {
                    _result.feedTitle = cursor.getString(columnIndexOfFeedTitle);
                }
                _result.isShowInHome = cursor.getInt(columnIndexOfIsShowInHome);
                _result.isVisitWebsite = cursor.getInt(columnIndexOfIsVisitWebsite);
                _result.isOpenInBrowser = cursor.getInt(columnIndexOfIsOpenInBrowser);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // All entry ids, one per url, newest first, with no isShowInHome filter, as boxed Integers. A
    // NULL id would be kept as a null element rather than dropped, so the list length equals the
    // number of url groups.
    @Override
    public List<Integer> getIdList() {
        final String sql = "SELECT id FROM entries GROUP BY url ORDER BY dateMillis DESC, id";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final List<java.lang.Integer> result = new ArrayList<java.lang.Integer>(cursor.getCount());
            while(cursor.moveToNext()) {
                final Integer item;
                if (cursor.isNull(0)) {
                    item = null;
                } else {
                    item = cursor.getInt(0);
                }
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Urls of all rows with isUnread = 0. There is no GROUP BY or ORDER BY, so a url stored under
    // two feeds appears twice and the order is whatever SQLite returns; NULL urls come back as
    // null elements.
    @Override
    public List<String> getReadUrls() {
        final String sql = "SELECT url FROM entries WHERE isUnread = 0";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final List<String> result = new ArrayList<String>(cursor.getCount());
            while(cursor.moveToNext()) {
                final String item;
                if (cursor.isNull(0)) {
                    item = null;
                } else {
                    item = cursor.getString(0);
                }
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Urls of the entries with isBookmarked = 1. As with getReadUrls, duplicates stay in and the
    // order is not fixed.
    @Override
    public List<String> getBookmarkedUrls() {
        final String sql = "SELECT url FROM entries WHERE isBookmarked = 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final List<String> result = new ArrayList<String>(cursor.getCount());
            while(cursor.moveToNext()) {
                final String item;
                if (cursor.isNull(0)) {
                    item = null;
                } else {
                    item = cursor.getString(0);
                }
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // The title parameter is bound to the url column, so this returns the id of one row whose url
    // equals it. With LIMIT 1 and no ORDER BY, which row answers for a url stored several times is
    // not fixed. A null argument binds NULL, and url = NULL is never true in SQL, so it falls
    // through to 0.
    @Override
    public int findIdByUrl(String title) {
        final String sql = "SELECT id FROM entries WHERE url = ? LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if(title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, title);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final int _result;
            if(cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                // 0 is the not-found value, so a caller cannot tell it apart from a row whose id
                // really is 0.
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Number of rows for this feedId whose url equals title. COUNT(*) always yields one row, so
    // the else branch is only a fallback, and a null title matches no row and counts 0. Example:
    // two rows with feedId 3 and url a give 2 for (3, a) and 0 for (4, a).
    @Override
    public int countByFeedAndUrl(int feedId, String title) {
        final String sql = "SELECT COUNT(*) FROM entries WHERE feedId = ? AND url = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        statement.bindLong(1, feedId);
        if(title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, title);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final int _result;
            if(cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Full Entry for one row whose url equals title, mapped by column name as in getById, or null
    // when none matches or title is null. Without ORDER BY, when several feeds hold the same url,
    // which of their rows is returned is left to SQLite.
    @Override
    public Entry findByUrl(String title) {
        final String sql = "SELECT * FROM entries WHERE url = ? LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if(title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, title);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final int columnIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "id");
            final int columnIndexOfFeedId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "feedId");
            final int columnIndexOfPostId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "postId");
            final int columnIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "title");
            final int columnIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "author");
            final int columnIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "date");
            final int columnIndexOfDateMillis = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "dateMillis");
            final int columnIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "url");
            final int columnIndexOfThumbUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "thumbUrl");
            final int columnIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "content");
            final int columnIndexOfExcerpt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "excerpt");
            final int columnIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isUnread");
            final int columnIndexOfIsBookmarked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isBookmarked");
            final int columnIndexOfFeedTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "feedTitle");
            final int columnIndexOfIsShowInHome = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isShowInHome");
            final int columnIndexOfIsVisitWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isVisitWebsite");
            final int columnIndexOfIsOpenInBrowser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isOpenInBrowser");
            final Entry _result;
            if(cursor.moveToFirst()) {
                _result = new Entry();
                _result.id = cursor.getInt(columnIndexOfId);
                _result.feedId = cursor.getInt(columnIndexOfFeedId);
                if (cursor.isNull(columnIndexOfPostId)) {
                    _result.postId = null;
                } else {
                    _result.postId = cursor.getString(columnIndexOfPostId);
                }
                if (cursor.isNull(columnIndexOfTitle)) {
                    _result.title = null;
                } else {
                    _result.title = cursor.getString(columnIndexOfTitle);
                }
                if (cursor.isNull(columnIndexOfAuthor)) {
                    _result.author = null;
                } else {
                    _result.author = cursor.getString(columnIndexOfAuthor);
                }
                if (cursor.isNull(columnIndexOfDate)) {
                    _result.date = null;
                } else {
                    _result.date = cursor.getString(columnIndexOfDate);
                }
                _result.dateMillis = cursor.getLong(columnIndexOfDateMillis);
                if (cursor.isNull(columnIndexOfUrl)) {
                    _result.url = null;
                } else {
                    _result.url = cursor.getString(columnIndexOfUrl);
                }
                if (cursor.isNull(columnIndexOfThumbUrl)) {
                    _result.thumbUrl = null;
                } else {
                    _result.thumbUrl = cursor.getString(columnIndexOfThumbUrl);
                }
                if (cursor.isNull(columnIndexOfContent)) {
                    _result.content = null;
                } else {
                    _result.content = cursor.getString(columnIndexOfContent);
                }
                if (cursor.isNull(columnIndexOfExcerpt)) {
                    _result.excerpt = null;
                } else {
                    _result.excerpt = cursor.getString(columnIndexOfExcerpt);
                }
                _result.isUnread = cursor.getInt(columnIndexOfIsUnread);
                _result.isBookmarked = cursor.getInt(columnIndexOfIsBookmarked);
                if (cursor.isNull(columnIndexOfFeedTitle)) {
                    _result.feedTitle = null;
                } else {
                    _result.feedTitle = cursor.getString(columnIndexOfFeedTitle);
                }
                _result.isShowInHome = cursor.getInt(columnIndexOfIsShowInHome);
                _result.isVisitWebsite = cursor.getInt(columnIndexOfIsVisitWebsite);
                _result.isOpenInBrowser = cursor.getInt(columnIndexOfIsOpenInBrowser);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Full Entry for the row with this feedId (parameter id) and url (parameter key), or null. The
    // feed narrows the match, so the same url stored under another feed is not returned, unlike
    // findByUrl.
    @Override
    public Entry findByFeedAndUrl(int id, String key) {
        final String sql = "SELECT * FROM entries WHERE feedId = ? AND url = ? LIMIT 1";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        statement.bindLong(1, id);
        if(key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final int columnIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "id");
            final int columnIndexOfFeedId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "feedId");
            final int columnIndexOfPostId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "postId");
            final int columnIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "title");
            final int columnIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "author");
            final int columnIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "date");
            final int columnIndexOfDateMillis = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "dateMillis");
            final int columnIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "url");
            final int columnIndexOfThumbUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "thumbUrl");
            final int columnIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "content");
            final int columnIndexOfExcerpt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "excerpt");
            final int columnIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isUnread");
            final int columnIndexOfIsBookmarked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isBookmarked");
            final int columnIndexOfFeedTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "feedTitle");
            final int columnIndexOfIsShowInHome = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isShowInHome");
            final int columnIndexOfIsVisitWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isVisitWebsite");
            final int columnIndexOfIsOpenInBrowser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isOpenInBrowser");
            final Entry _result;
            if(cursor.moveToFirst()) {
                _result = new Entry();
                _result.id = cursor.getInt(columnIndexOfId);
                _result.feedId = cursor.getInt(columnIndexOfFeedId);
                if (cursor.isNull(columnIndexOfPostId)) {
                    _result.postId = null;
                } else {
                    _result.postId = cursor.getString(columnIndexOfPostId);
                }
                if (cursor.isNull(columnIndexOfTitle)) {
                    _result.title = null;
                } else {
                    _result.title = cursor.getString(columnIndexOfTitle);
                }
                if (cursor.isNull(columnIndexOfAuthor)) {
                    _result.author = null;
                } else {
                    _result.author = cursor.getString(columnIndexOfAuthor);
                }
                if (cursor.isNull(columnIndexOfDate)) {
                    _result.date = null;
                } else {
                    _result.date = cursor.getString(columnIndexOfDate);
                }
                _result.dateMillis = cursor.getLong(columnIndexOfDateMillis);
                if (cursor.isNull(columnIndexOfUrl)) {
                    _result.url = null;
                } else {
                    _result.url = cursor.getString(columnIndexOfUrl);
                }
                if (cursor.isNull(columnIndexOfThumbUrl)) {
                    _result.thumbUrl = null;
                } else {
                    _result.thumbUrl = cursor.getString(columnIndexOfThumbUrl);
                }
                if (cursor.isNull(columnIndexOfContent)) {
                    _result.content = null;
                } else {
                    _result.content = cursor.getString(columnIndexOfContent);
                }
                if (cursor.isNull(columnIndexOfExcerpt)) {
                    _result.excerpt = null;
                } else {
                    _result.excerpt = cursor.getString(columnIndexOfExcerpt);
                }
                _result.isUnread = cursor.getInt(columnIndexOfIsUnread);
                _result.isBookmarked = cursor.getInt(columnIndexOfIsBookmarked);
                if (cursor.isNull(columnIndexOfFeedTitle)) {
                    _result.feedTitle = null;
                } else {
                    _result.feedTitle = cursor.getString(columnIndexOfFeedTitle);
                }
                _result.isShowInHome = cursor.getInt(columnIndexOfIsShowInHome);
                _result.isVisitWebsite = cursor.getInt(columnIndexOfIsVisitWebsite);
                _result.isOpenInBrowser = cursor.getInt(columnIndexOfIsOpenInBrowser);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Counts rows of feed id whose title and date strings both equal the arguments exactly. date
    // is compared as stored text, not through dateMillis, so two different texts for one moment do
    // not match. A null title or date counts 0.
    @Override
    public int countByFeedTitleAndDate(int id, String title, String date) {
        final String sql = "SELECT COUNT(*) FROM entries WHERE feedId = ? AND title = ? AND date = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);
        statement.bindLong(1, id);
        if(title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, title);
        }
        if(date == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, date);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final int _result;
            if(cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Url of the row with this id, or null. Null has two causes, no such row or a row whose url is
    // NULL, and the caller cannot tell them apart. The query has no LIMIT, but only the first row
    // is read.
    @Override
    public String getUrlById(int id) {
        final String sql = "SELECT url FROM entries WHERE id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final String _result;
            if(cursor.moveToFirst()) {
                if (cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Same column mapping and null result as getById; this query has no LIMIT 1, and moveToFirst
    // reads only the first row whatever the row count.
    @Override
    public Entry getItemById(int id) {
        final String sql = "SELECT * FROM entries WHERE id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final int columnIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "id");
            final int columnIndexOfFeedId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "feedId");
            final int columnIndexOfPostId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "postId");
            final int columnIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "title");
            final int columnIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "author");
            final int columnIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "date");
            final int columnIndexOfDateMillis = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "dateMillis");
            final int columnIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "url");
            final int columnIndexOfThumbUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "thumbUrl");
            final int columnIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "content");
            final int columnIndexOfExcerpt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "excerpt");
            final int columnIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isUnread");
            final int columnIndexOfIsBookmarked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isBookmarked");
            final int columnIndexOfFeedTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "feedTitle");
            final int columnIndexOfIsShowInHome = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isShowInHome");
            final int columnIndexOfIsVisitWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isVisitWebsite");
            final int columnIndexOfIsOpenInBrowser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isOpenInBrowser");
            final Entry _result;
            if(cursor.moveToFirst()) {
                _result = new Entry();
                _result.id = cursor.getInt(columnIndexOfId);
                _result.feedId = cursor.getInt(columnIndexOfFeedId);
                if (cursor.isNull(columnIndexOfPostId)) {
                    _result.postId = null;
                } else {
                    _result.postId = cursor.getString(columnIndexOfPostId);
                }
                if (cursor.isNull(columnIndexOfTitle)) {
                    _result.title = null;
                } else {
                    _result.title = cursor.getString(columnIndexOfTitle);
                }
                if (cursor.isNull(columnIndexOfAuthor)) {
                    _result.author = null;
                } else {
                    _result.author = cursor.getString(columnIndexOfAuthor);
                }
                if (cursor.isNull(columnIndexOfDate)) {
                    _result.date = null;
                } else {
                    _result.date = cursor.getString(columnIndexOfDate);
                }
                _result.dateMillis = cursor.getLong(columnIndexOfDateMillis);
                if (cursor.isNull(columnIndexOfUrl)) {
                    _result.url = null;
                } else {
                    _result.url = cursor.getString(columnIndexOfUrl);
                }
                if (cursor.isNull(columnIndexOfThumbUrl)) {
                    _result.thumbUrl = null;
                } else {
                    _result.thumbUrl = cursor.getString(columnIndexOfThumbUrl);
                }
                if (cursor.isNull(columnIndexOfContent)) {
                    _result.content = null;
                } else {
                    _result.content = cursor.getString(columnIndexOfContent);
                }
                if (cursor.isNull(columnIndexOfExcerpt)) {
                    _result.excerpt = null;
                } else {
                    _result.excerpt = cursor.getString(columnIndexOfExcerpt);
                }
                _result.isUnread = cursor.getInt(columnIndexOfIsUnread);
                _result.isBookmarked = cursor.getInt(columnIndexOfIsBookmarked);
                if (cursor.isNull(columnIndexOfFeedTitle)) {
                    _result.feedTitle = null;
                } else {
                    _result.feedTitle = cursor.getString(columnIndexOfFeedTitle);
                }
                _result.isShowInHome = cursor.getInt(columnIndexOfIsShowInHome);
                _result.isVisitWebsite = cursor.getInt(columnIndexOfIsVisitWebsite);
                _result.isOpenInBrowser = cursor.getInt(columnIndexOfIsOpenInBrowser);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Up to five entries shown in home whose url differs from title, one per url, newest first.
    // url NOT IN (?) with one placeholder acts as url <> ?, and rows with a NULL url fail it. A
    // null title makes NOT IN (NULL) unknown for every row, so the result is empty. The list is
    // returned as a raw List holding Entry objects.
    @Override
    public List findRelated(String title) {
        final String sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, isUnread, isBookmarked, feedTitle, isShowInHome, isVisitWebsite, isOpenInBrowser  FROM entries WHERE isShowInHome = 1 AND url NOT IN (?) GROUP BY url ORDER BY dateMillis DESC, id LIMIT ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        if(title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, title);
        }
        // The limit is bound as parameter 2 with the fixed value 5 instead of being written into
        // the SQL text.
        statement.bindLong(2, 5);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            // Positions are hardcoded because the select list is explicit: id is column 0 through
            // isOpenInBrowser at 13, so a change to the select list must shift these numbers with
            // it. author, content and excerpt are not selected and are not set here, so they keep
            // whatever a new Entry holds.
            final int columnIndexOfId = 0;
            final int columnIndexOfFeedId = 1;
            final int columnIndexOfPostId = 2;
            final int columnIndexOfTitle = 3;
            final int columnIndexOfDate = 4;
            final int columnIndexOfDateMillis = 5;
            final int columnIndexOfUrl = 6;
            final int columnIndexOfThumbUrl = 7;
            final int columnIndexOfIsUnread = 8;
            final int columnIndexOfIsBookmarked = 9;
            final int columnIndexOfFeedTitle = 10;
            final int columnIndexOfIsShowInHome = 11;
            final int columnIndexOfIsVisitWebsite = 12;
            final int columnIndexOfIsOpenInBrowser = 13;
            // The list is sized from the row count, which the LIMIT caps at five.
            final List<Entry> _result = new ArrayList<Entry>(cursor.getCount());
            while(cursor.moveToNext()) {
                final Entry _item;
                _item = new Entry();
                final int tmpId;
                // Each value goes through a local before the field assignment; the order of reads
                // does not matter because columns are read by index.
                tmpId = cursor.getInt(columnIndexOfId);
                _item.id = tmpId;
                final int tmpFeedId;
                tmpFeedId = cursor.getInt(columnIndexOfFeedId);
                _item.feedId = tmpFeedId;
                if (cursor.isNull(columnIndexOfPostId)) {
                    _item.postId = null;
                } else {
                    _item.postId = cursor.getString(columnIndexOfPostId);
                }
                if (cursor.isNull(columnIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = cursor.getString(columnIndexOfTitle);
                }
                if (cursor.isNull(columnIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = cursor.getString(columnIndexOfDate);
                }
                final long tmpDateMillis;
                tmpDateMillis = cursor.getLong(columnIndexOfDateMillis);
                _item.dateMillis = tmpDateMillis;
                if (cursor.isNull(columnIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = cursor.getString(columnIndexOfUrl);
                }
                if (cursor.isNull(columnIndexOfThumbUrl)) {
                    _item.thumbUrl = null;
                } else {
                    _item.thumbUrl = cursor.getString(columnIndexOfThumbUrl);
                }
                final int tmpIsUnread;
                tmpIsUnread = cursor.getInt(columnIndexOfIsUnread);
                _item.isUnread = tmpIsUnread;
                final int tmpIsBookmarked;
                tmpIsBookmarked = cursor.getInt(columnIndexOfIsBookmarked);
                _item.isBookmarked = tmpIsBookmarked;
                if (cursor.isNull(columnIndexOfFeedTitle)) {
                    _item.feedTitle = null;
                } else {
                    _item.feedTitle = cursor.getString(columnIndexOfFeedTitle);
                }
                final int tmpIsShowInHome;
                tmpIsShowInHome = cursor.getInt(columnIndexOfIsShowInHome);
                _item.isShowInHome = tmpIsShowInHome;
                final int tmpIsVisitWebsite;
                tmpIsVisitWebsite = cursor.getInt(columnIndexOfIsVisitWebsite);
                _item.isVisitWebsite = tmpIsVisitWebsite;
                final int tmpIsOpenInBrowser;
                tmpIsOpenInBrowser = cursor.getInt(columnIndexOfIsOpenInBrowser);
                _item.isOpenInBrowser = tmpIsOpenInBrowser;
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Same as findRelated, but only rows that also have isUnread = 1 can fill the five
    // places.
    @Override
    public List findUnreadRelated(String title) {
        final String sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, isUnread, isBookmarked, feedTitle, isShowInHome, isVisitWebsite, isOpenInBrowser  FROM entries WHERE isUnread = 1 AND isShowInHome = 1 AND url NOT IN (?) GROUP BY url ORDER BY dateMillis DESC, id LIMIT ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        if(title == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, title);
        }
        // As in findRelated, a null title leads to an empty list, and the limit of 5 is bound
        // rather than written into the SQL.
        statement.bindLong(2, 5);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            // Same fixed positions as in findRelated. They must follow the select list of
            // this query.
            final int columnIndexOfId = 0;
            final int columnIndexOfFeedId = 1;
            final int columnIndexOfPostId = 2;
            final int columnIndexOfTitle = 3;
            final int columnIndexOfDate = 4;
            final int columnIndexOfDateMillis = 5;
            final int columnIndexOfUrl = 6;
            final int columnIndexOfThumbUrl = 7;
            final int columnIndexOfIsUnread = 8;
            final int columnIndexOfIsBookmarked = 9;
            final int columnIndexOfFeedTitle = 10;
            final int columnIndexOfIsShowInHome = 11;
            final int columnIndexOfIsVisitWebsite = 12;
            final int columnIndexOfIsOpenInBrowser = 13;
            final List<Entry> _result = new ArrayList<Entry>(cursor.getCount());
            while(cursor.moveToNext()) {
                final Entry _item;
                // author, content and excerpt are not in this select list either, so they are left
                // as a new Entry has them.
                _item = new Entry();
                final int tmpId;
                tmpId = cursor.getInt(columnIndexOfId);
                _item.id = tmpId;
                final int tmpFeedId;
                tmpFeedId = cursor.getInt(columnIndexOfFeedId);
                _item.feedId = tmpFeedId;
                if (cursor.isNull(columnIndexOfPostId)) {
                    _item.postId = null;
                } else {
                    _item.postId = cursor.getString(columnIndexOfPostId);
                }
                if (cursor.isNull(columnIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = cursor.getString(columnIndexOfTitle);
                }
                if (cursor.isNull(columnIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = cursor.getString(columnIndexOfDate);
                }
                final long tmpDateMillis;
                tmpDateMillis = cursor.getLong(columnIndexOfDateMillis);
                _item.dateMillis = tmpDateMillis;
                if (cursor.isNull(columnIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = cursor.getString(columnIndexOfUrl);
                }
                if (cursor.isNull(columnIndexOfThumbUrl)) {
                    _item.thumbUrl = null;
                } else {
                    _item.thumbUrl = cursor.getString(columnIndexOfThumbUrl);
                }
                final int tmpIsUnread;
                tmpIsUnread = cursor.getInt(columnIndexOfIsUnread);
                _item.isUnread = tmpIsUnread;
                final int tmpIsBookmarked;
                tmpIsBookmarked = cursor.getInt(columnIndexOfIsBookmarked);
                _item.isBookmarked = tmpIsBookmarked;
                if (cursor.isNull(columnIndexOfFeedTitle)) {
                    _item.feedTitle = null;
                } else {
                    _item.feedTitle = cursor.getString(columnIndexOfFeedTitle);
                }
                final int tmpIsShowInHome;
                tmpIsShowInHome = cursor.getInt(columnIndexOfIsShowInHome);
                _item.isShowInHome = tmpIsShowInHome;
                final int tmpIsVisitWebsite;
                tmpIsVisitWebsite = cursor.getInt(columnIndexOfIsVisitWebsite);
                _item.isVisitWebsite = tmpIsVisitWebsite;
                final int tmpIsOpenInBrowser;
                tmpIsOpenInBrowser = cursor.getInt(columnIndexOfIsOpenInBrowser);
                _item.isOpenInBrowser = tmpIsOpenInBrowser;
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Returns a factory for paged home entries, with the same filter, grouping and order as
    // getIds. The query is built and acquired once, when this method runs, and that single
    // RoomSQLiteQuery is passed to every HomeEntriesDataSource that create() returns, together
    // with the table name entries.
    @Override
    public androidx.paging.DataSource.Factory<Integer, Entry> pagedHome() {
        // The select list omits author and content, so they are not part of the rows handed to the
        // data source.
        final String sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, excerpt, isUnread, isBookmarked, feedTitle, isShowInHome, isVisitWebsite, isOpenInBrowser FROM entries WHERE isShowInHome = 1 GROUP BY url ORDER BY dateMillis DESC, id";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        return new androidx.paging.DataSource.Factory<Integer, Entry>() {

            @Override
            public androidx.paging.DataSource create() {
                return new HomeEntriesDataSource(database, statement, "entries");
            }
        };
    }

    // Page factory for one feed. The parameter is a feedId and is compared with feedId directly,
    // with the same query as getIdsByFeed.
    @Override
    public androidx.paging.DataSource.Factory<Integer, Entry> pagedByFeed(int feedId) {
        final String sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, excerpt, isUnread, isBookmarked, feedTitle, isShowInHome, isVisitWebsite, isOpenInBrowser  FROM entries WHERE feedId = ? GROUP BY url ORDER BY dateMillis DESC, id";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // The bind happens once, so a factory stays tied to the feedId it was created with and a
        // different feed needs a new call.
        statement.bindLong(1, feedId);
        return new androidx.paging.DataSource.Factory<Integer, Entry>() {

            @Override
            public androidx.paging.DataSource create() {
                return new FeedEntriesDataSource(database, statement, "entries");
            }
        };
    }

    // Factory for bookmarked entries, one per url, newest first. It filters only on isBookmarked =
    // 1, so bookmarked rows with isShowInHome = 0 are included, unlike pagedHome.
    @Override
    public androidx.paging.DataSource.Factory<Integer, Entry> pagedBookmarked() {
        final String sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, excerpt, isUnread, isBookmarked, feedTitle, isShowInHome, isVisitWebsite, isOpenInBrowser  FROM entries WHERE isBookmarked = 1 GROUP BY url ORDER BY dateMillis DESC, id";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        return new androidx.paging.DataSource.Factory<Integer, Entry>() {

            @Override
            public androidx.paging.DataSource create() {
                return new BookmarkedEntriesDataSource(database, statement, "entries");
            }
        };
    }

    // Factory for a category's entries, with the same feed subquery, grouping and order as
    // getIdsByCategory. The query reads both entries and feed, and both table names are passed to
    // the data source.
    @Override
    public androidx.paging.DataSource.Factory<Integer, Entry> pagedByCategory(int categoryId) {
        final String sql = "SELECT id, feedId, postId, title, date, dateMillis, url, thumbUrl, excerpt, isUnread, isBookmarked, feedTitle, isShowInHome, isVisitWebsite, isOpenInBrowser  FROM entries WHERE feedId IN (SELECT id FROM feed WHERE categoryId = ?) GROUP BY url ORDER BY dateMillis DESC, id";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, categoryId);
        return new androidx.paging.DataSource.Factory<Integer, Entry>() {

            @Override
            public androidx.paging.DataSource create() {
                return new CategoryEntriesDataSource(database, statement, "entries", "feed");
            }
        };
    }

    // Inserts or replaces one entry in its own transaction and returns the row id the insert
    // reports. With id 0 the row gets a new id from SQLite; with a nonzero id any existing row
    // holding it is replaced. executeInsert reports -1 when no row was inserted.
    @Override
    public long insertItem(Entry entry) {
        long _result;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter's statement is released in the inner finally, before the transaction
            // ends, so it goes back even when bind or executeInsert throws.
            final SupportSQLiteStatement statement = insertAdapter.acquire();
            try {
                insertAdapter.bind(statement, entry);
                _result = statement.executeInsert();
            } finally {
                insertAdapter.release(statement);
            }
            // Reached only when the insert did not throw; otherwise endTransaction rolls the
            // transaction back and the exception propagates.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    // Inserts or replaces all items in one transaction and returns their row ids in list order. If
    // any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back every
    // row of the batch. Example: items with ids 0, 0 and 12 get two new ids and one row written
    // with id 12. An empty list returns an empty list.
    @Override
    public List<Long> insertItems(List<Entry> items) {
        List<Long> result;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            result = insertAdapter.insertAndReturnIdsList(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    // Deletes every row with this url, across all feeds, in its own transaction.
    @Override
    public void deleteByUrl(String key) {
        database.assertNotSuspendingTransaction();
        // The adapter's delete statement is taken here and handed back through release() after
        // endTransaction(), whether or not the delete succeeds.
        final SupportSQLiteStatement statement = deleteByUrlAdapter.acquire();
        // A null key binds NULL, and url = NULL matches no row, so nothing is deleted.
        if(key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByUrlAdapter.release(statement);
        }
    }

    // Deletes every entry of one feed; statement handling is the same as in deleteByUrl, with the
    // feedId bound as a long before the transaction begins.
    @Override
    public void deleteByFeedId(int feedId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = deleteByFeedAdapter.acquire();
        statement.bindLong(1, feedId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByFeedAdapter.release(statement);
        }
    }

    // Deletes the rows whose id is in the list, one placeholder per element. Example: [4, 9, 11]
    // builds DELETE FROM entries WHERE id IN (?,?,?) and binds 4, 9 and 11 at positions 1 to 3. An
    // empty list builds IN (), which SQLite accepts and which matches nothing. A null element
    // binds NULL and matches no row. The statement is compiled on each call because its
    // placeholder count depends on the list size.
    @Override
    public void deleteByIds(List<Integer> ids) {
        database.assertNotSuspendingTransaction();
        final StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM entries WHERE id IN (");
        final int _inputSize = ids.size();
        // appendPlaceholders writes the given number of ? marks joined by commas, so the bind loop
        // must cover positions 1 through the list size.
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        final String sql = builder.toString();
        final SupportSQLiteStatement statement = database.compileStatement(sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
            if (_item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        // Compiling and binding happen outside the transaction; only the execution runs inside it.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Sets isBookmarked to the given value on every row whose url is in the list, across all
    // feeds. Parameter 1 is the flag and the urls take positions 2 onward. Example: (1, [a, b])
    // builds UPDATE entries SET isBookmarked = ? WHERE url IN (?,?) and binds 1, a and b at
    // positions 1, 2 and 3. An empty url list changes no row.
    @Override
    public void setBookmarked(int isBookmarked, List<String> urls) {
        database.assertNotSuspendingTransaction();
        final StringBuilder builder = new StringBuilder();
        builder.append("UPDATE entries SET isBookmarked = ");
        builder.append("?");
        builder.append(" WHERE url IN (");
        final int _inputSize = urls.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        final String sql = builder.toString();
        final SupportSQLiteStatement statement = database.compileStatement(sql);
        int _argIndex = 1;
        statement.bindLong(_argIndex, isBookmarked);
        // The urls must start at 2 because position 1 already holds the flag; starting at 1 would
        // overwrite it and leave the last placeholder unbound, which SQLite reads as NULL.
        _argIndex = 2;
        for (String _item : urls) {
            if (_item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Sets isUnread to 0 on every row whose url is in the list, the value being bound as a
    // constant rather than taken from a parameter. The raw List is cast to List<String> while
    // iterating, so each element must be a String or null; any other element throws
    // ClassCastException before the transaction begins.
    @Override
    public void markRead(List urls) {
        database.assertNotSuspendingTransaction();
        final StringBuilder builder = new StringBuilder();
        builder.append("UPDATE entries SET isUnread = ");
        builder.append("?");
        builder.append(" WHERE url IN (");
        final int _inputSize = urls.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        final String sql = builder.toString();
        final SupportSQLiteStatement statement = database.compileStatement(sql);
        int _argIndex = 1;
        statement.bindLong(_argIndex, 0);
        // The urls start at index 2, as in setBookmarked.
        _argIndex = 2;
        for (String _item : (List<String>) urls) {
            if (_item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Deletes every row whose url is in the list, one placeholder per url starting at position 1.
    // Example: [a, b] binds a and b at 1 and 2, and rows with either url are removed in every
    // feed. An empty list deletes nothing, and a null element matches no row.
    @Override
    public void deleteByUrls(List<String> urls) {
        database.assertNotSuspendingTransaction();
        final StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM entries WHERE url IN (");
        final int _inputSize = urls.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        final String sql = builder.toString();
        final SupportSQLiteStatement statement = database.compileStatement(sql);
        int _argIndex = 1;
        for (String _item : urls) {
            if (_item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Updates each entry by its id through the update adapter in one transaction and returns the
    // total number of rows changed. An entry whose id has no row adds 0 to the count, so [id 5, id
    // 99] with only row 5 present returns 1. If any update throws, the whole batch rolls back.
    @Override
    public int updateAll(List<Entry> items) {
        int _result;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            _result = updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    // Loads full entries for the given ids, one per url, newest dateMillis first. The result can
    // be shorter than the input, since unknown ids are skipped and ids whose rows share a url
    // collapse to one entry, and its order does not follow the input order. Example: ids [7, 3]
    // where row 3 is newer give [entry 3, entry 7].
    @Override
    public List<Entry> getByIds(List<Long> ids) {
        final StringBuilder builder = new StringBuilder("SELECT * FROM entries WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(") GROUP BY url ORDER BY dateMillis DESC, id");
        final String sql = builder.toString();
        // The pooled query is acquired with as many arguments as there are ids, matching the
        // placeholders just appended; it is released in the finally block below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, _inputSize);
        int _argIndex = 1;
        for (Long _id : ids) {
            if (_id == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _id);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final int columnIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "id");
            final int columnIndexOfFeedId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "feedId");
            final int columnIndexOfPostId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "postId");
            final int columnIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "title");
            final int columnIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "author");
            final int columnIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "date");
            final int columnIndexOfDateMillis = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "dateMillis");
            final int columnIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "url");
            final int columnIndexOfThumbUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "thumbUrl");
            final int columnIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "content");
            final int columnIndexOfExcerpt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "excerpt");
            final int columnIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isUnread");
            final int columnIndexOfIsBookmarked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isBookmarked");
            final int columnIndexOfFeedTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "feedTitle");
            final int columnIndexOfIsShowInHome = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isShowInHome");
            final int columnIndexOfIsVisitWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isVisitWebsite");
            final int columnIndexOfIsOpenInBrowser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isOpenInBrowser");
            final List<Entry> _result = new ArrayList<Entry>(cursor.getCount());
            while(cursor.moveToNext()) {
                final Entry _item;
                _item = new Entry();
                _item.id = cursor.getInt(columnIndexOfId);
                _item.feedId = cursor.getInt(columnIndexOfFeedId);
                if (cursor.isNull(columnIndexOfPostId)) {
                    _item.postId = null;
                } else {
                    _item.postId = cursor.getString(columnIndexOfPostId);
                }
                if (cursor.isNull(columnIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = cursor.getString(columnIndexOfTitle);
                }
                if (cursor.isNull(columnIndexOfAuthor)) {
                    _item.author = null;
                } else {
                    _item.author = cursor.getString(columnIndexOfAuthor);
                }
                if (cursor.isNull(columnIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = cursor.getString(columnIndexOfDate);
                }
                _item.dateMillis = cursor.getLong(columnIndexOfDateMillis);
                if (cursor.isNull(columnIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = cursor.getString(columnIndexOfUrl);
                }
                if (cursor.isNull(columnIndexOfThumbUrl)) {
                    _item.thumbUrl = null;
                } else {
                    _item.thumbUrl = cursor.getString(columnIndexOfThumbUrl);
                }
                if (cursor.isNull(columnIndexOfContent)) {
                    _item.content = null;
                } else {
                    _item.content = cursor.getString(columnIndexOfContent);
                }
                if (cursor.isNull(columnIndexOfExcerpt)) {
                    _item.excerpt = null;
                } else {
                    _item.excerpt = cursor.getString(columnIndexOfExcerpt);
                }
                _item.isUnread = cursor.getInt(columnIndexOfIsUnread);
                _item.isBookmarked = cursor.getInt(columnIndexOfIsBookmarked);
                if (cursor.isNull(columnIndexOfFeedTitle)) {
                    _item.feedTitle = null;
                } else {
                    _item.feedTitle = cursor.getString(columnIndexOfFeedTitle);
                }
                _item.isShowInHome = cursor.getInt(columnIndexOfIsShowInHome);
                _item.isVisitWebsite = cursor.getInt(columnIndexOfIsVisitWebsite);
                _item.isOpenInBrowser = cursor.getInt(columnIndexOfIsOpenInBrowser);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    // Full-text search that joins entries with entries_fts, pairing each entry's id with the FTS
    // docid, and keeps rows whose FTS data matches the query string; the string goes to MATCH, so
    // it follows SQLite full-text query syntax. Results are one per entries.url and ordered by
    // ascending entries.id, not by date. SELECT * returns the columns of both tables, and the
    // indexes below are looked up by name.
    @Override
    public List<Entry> searchByTitle(String query) {
        final String sql = "SELECT * FROM entries JOIN entries_fts ON (entries.id = entries_fts.docid) WHERE entries_fts MATCH ? GROUP BY entries.url ORDER BY entries.id";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if(query == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, query);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = androidx.room.util.DBUtil.query(database,  statement, false, null);
        try {
            final int columnIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "id");
            final int columnIndexOfFeedId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "feedId");
            final int columnIndexOfPostId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "postId");
            final int columnIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "title");
            final int columnIndexOfAuthor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "author");
            final int columnIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "date");
            final int columnIndexOfDateMillis = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "dateMillis");
            final int columnIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "url");
            final int columnIndexOfThumbUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "thumbUrl");
            final int columnIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "content");
            final int columnIndexOfExcerpt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "excerpt");
            final int columnIndexOfIsUnread = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isUnread");
            final int columnIndexOfIsBookmarked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isBookmarked");
            final int columnIndexOfFeedTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "feedTitle");
            final int columnIndexOfIsShowInHome = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isShowInHome");
            final int columnIndexOfIsVisitWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isVisitWebsite");
            final int columnIndexOfIsOpenInBrowser = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "isOpenInBrowser");
            final int columnIndexOfTitle_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "title");
            final int columnIndexOfContent_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor,  "content");
            final List<Entry> _result = new ArrayList<Entry>(cursor.getCount());
            while(cursor.moveToNext()) {
                final Entry _item;
                _item = new Entry();
                final int tmpId;
                tmpId = cursor.getInt(columnIndexOfId);
                _item.id = tmpId;
                final int tmpFeedId;
                tmpFeedId = cursor.getInt(columnIndexOfFeedId);
                _item.feedId = tmpFeedId;
                if (cursor.isNull(columnIndexOfPostId)) {
                    _item.postId = null;
                } else {
                    _item.postId = cursor.getString(columnIndexOfPostId);
                }
                if (cursor.isNull(columnIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = cursor.getString(columnIndexOfTitle);
                }
                if (cursor.isNull(columnIndexOfAuthor)) {
                    _item.author = null;
                } else {
                    _item.author = cursor.getString(columnIndexOfAuthor);
                }
                if (cursor.isNull(columnIndexOfDate)) {
                    _item.date = null;
                } else {
                    _item.date = cursor.getString(columnIndexOfDate);
                }
                final long tmpDateMillis;
                tmpDateMillis = cursor.getLong(columnIndexOfDateMillis);
                _item.dateMillis = tmpDateMillis;
                if (cursor.isNull(columnIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = cursor.getString(columnIndexOfUrl);
                }
                if (cursor.isNull(columnIndexOfThumbUrl)) {
                    _item.thumbUrl = null;
                } else {
                    _item.thumbUrl = cursor.getString(columnIndexOfThumbUrl);
                }
                if (cursor.isNull(columnIndexOfContent)) {
                    _item.content = null;
                } else {
                    _item.content = cursor.getString(columnIndexOfContent);
                }
                if (cursor.isNull(columnIndexOfExcerpt)) {
                    _item.excerpt = null;
                } else {
                    _item.excerpt = cursor.getString(columnIndexOfExcerpt);
                }
                final int tmpIsUnread;
                tmpIsUnread = cursor.getInt(columnIndexOfIsUnread);
                _item.isUnread = tmpIsUnread;
                final int tmpIsBookmarked;
                tmpIsBookmarked = cursor.getInt(columnIndexOfIsBookmarked);
                _item.isBookmarked = tmpIsBookmarked;
                if (cursor.isNull(columnIndexOfFeedTitle)) {
                    _item.feedTitle = null;
                } else {
                    _item.feedTitle = cursor.getString(columnIndexOfFeedTitle);
                }
                final int tmpIsShowInHome;
                tmpIsShowInHome = cursor.getInt(columnIndexOfIsShowInHome);
                _item.isShowInHome = tmpIsShowInHome;
                final int tmpIsVisitWebsite;
                tmpIsVisitWebsite = cursor.getInt(columnIndexOfIsVisitWebsite);
                _item.isVisitWebsite = tmpIsVisitWebsite;
                final int tmpIsOpenInBrowser;
                tmpIsOpenInBrowser = cursor.getInt(columnIndexOfIsOpenInBrowser);
                _item.isOpenInBrowser = tmpIsOpenInBrowser;
                if (cursor.isNull(columnIndexOfTitle_1)) {
                    _item.title = null;
                } else {
                    _item.title = cursor.getString(columnIndexOfTitle_1);
                }
                if (cursor.isNull(columnIndexOfContent_1)) {
                    _item.content = null;
                } else {
                    _item.content = cursor.getString(columnIndexOfContent_1);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
