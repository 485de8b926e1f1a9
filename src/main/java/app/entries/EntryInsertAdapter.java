package app.entries;

import k1.v_2;
import model.Entry;
import p1.e;

/**
 * Insert adapter for the entries table. With INSERT OR REPLACE, a row that conflicts on a unique
 * column is replaced instead of making the insert fail.
 */
public final class EntryInsertAdapter extends k1.l_2 {

    public EntryInsertAdapter(final v_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // nullif(?, 0) makes an id of 0 insert as NULL, so SQLite assigns a new row id
        return "INSERT OR REPLACE INTO `entries` (`id`,`feedId`,`postId`,`title`,`author`,`date`,`dateMillis`,`url`,`thumbUrl`,`content`,`excerpt`,`isUnread`,`isBookmarked`,`feedTitle`,`isShowInHome`,`isVisitWebsite`,`isOpenInBrowser`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The bind indexes follow the column list in b(), from 1 for id to 17 for isOpenInBrowser. Any
     * change to that list means renumbering here.
     */
    @Override
    public final void d(final e statement, final Object item) {
        final Entry entity = (Entry) item;
        statement.h(1, entity.id);
        statement.h(2, entity.feedId);
        // Null strings go through o() and the rest through d(), as in the DAO queries.
        if (entity.postId == null) {
            statement.o(3);
        } else {
            statement.d(3, entity.postId);
        }
        if (entity.title == null) {
            statement.o(4);
        } else {
            statement.d(4, entity.title);
        }
        if (entity.author == null) {
            statement.o(5);
        } else {
            statement.d(5, entity.author);
        }
        if (entity.date == null) {
            statement.o(6);
        } else {
            statement.d(6, entity.date);
        }
        statement.h(7, entity.dateMillis);
        if (entity.url == null) {
            statement.o(8);
        } else {
            statement.d(8, entity.url);
        }
        if (entity.thumbUrl == null) {
            statement.o(9);
        } else {
            statement.d(9, entity.thumbUrl);
        }
        if (entity.content == null) {
            statement.o(10);
        } else {
            statement.d(10, entity.content);
        }
        if (entity.excerpt == null) {
            statement.o(11);
        } else {
            statement.d(11, entity.excerpt);
        }
        statement.h(12, entity.isUnread);
        statement.h(13, entity.isBookmarked);
        if (entity.feedTitle == null) {
            statement.o(14);
        } else {
            statement.d(14, entity.feedTitle);
        }
        statement.h(15, entity.isShowInHome);
        statement.h(16, entity.isVisitWebsite);
        statement.h(17, entity.isOpenInBrowser);
    }
}
