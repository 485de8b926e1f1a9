package app.entries;

import k1.b0;
import k1.v_2;

/**
 * One placeholder at index 1, the feedId whose entries are removed.
 */
public final class EntryDeleteByFeedQuery extends b0 {

    public EntryDeleteByFeedQuery(v_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM entries WHERE feedId = ?";
    }
}
