package app.entries;

import k1.v_2;
import model.Entry;
import p1.e;

/**
 * Writes every column of an entry back to the row with the same id. OR ABORT stops this statement
 * when it violates a constraint.
 */
public final class EntryUpdateAdapter extends k1.k_2 {

    public EntryUpdateAdapter(v_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `entries` SET `id` = ?,`feedId` = ?,`postId` = ?,`title` = ?,`author` = ?,`date` = ?,`dateMillis` = ?,`url` = ?,`thumbUrl` = ?,`content` = ?,`excerpt` = ?,`isUnread` = ?,`isBookmarked` = ?,`feedTitle` = ?,`isShowInHome` = ?,`isVisitWebsite` = ?,`isOpenInBrowser` = ? WHERE `id` = ?";
    }

    /**
     * Indexes 1 to 17 follow the SET list in b(). Index 18 is the WHERE clause.
     */
    @Override
    public final void d(e statement, Object item) {
        Entry entity = (Entry) item;
        statement.h(1, entity.id);
        statement.h(2, entity.feedId);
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
        // entity.id is bound at both 1 and 18, so the row is matched by its id and keeps that id.
        statement.h(18, entity.id);
    }
}
