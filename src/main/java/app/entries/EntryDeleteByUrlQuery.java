package app.entries;

import k1.b0;
import k1.v_2;

/**
 * One placeholder at index 1, the url whose entries are removed.
 */
public final class EntryDeleteByUrlQuery extends b0 {

    public EntryDeleteByUrlQuery(final v_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM entries WHERE url = ?";
    }
}
