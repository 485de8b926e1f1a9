/*
 * Builds the insert-or-replace statement for one Entry and binds the entity's fields into it, for
 * use through Room's insertion adapter. Room compiles the text from createQuery, and bind fills
 * its seventeen placeholders in the same order as the column list. A new row that clashes with an
 * existing row on a uniqueness constraint replaces that row instead of failing.
 */
package app.entries;

import androidx.room.RoomDatabase;
import model.Entry;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EntryInsertAdapter extends androidx.room.EntityInsertionAdapter {

    public EntryInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) makes an id of 0 insert as NULL, so SQLite assigns a new row id
        return "INSERT OR REPLACE INTO `entries` (`id`,`feedId`,`postId`,`title`,`author`,`date`,`dateMillis`,`url`,`thumbUrl`,`content`,`excerpt`,`isUnread`,`isBookmarked`,`feedTitle`,`isShowInHome`,`isVisitWebsite`,`isOpenInBrowser`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Position numbers are tied to the column list in createQuery, so adding or reordering a
     * column means changing both in step. Nullable strings go in as SQL NULL through bindNull,
     * because bindString does not accept a null value.
     */
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final Entry entity = (Entry) item;
        // A nonzero id survives nullif unchanged, so the statement writes that exact id and
        // replaces any row already holding it.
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
        // The flag fields are ints bound as given; the DAO's queries test them against 1 and 0.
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
    }
}
