package database;

import k1.b0;
import k1.v_2;

public final class ClearQuery extends b0 {
    public ClearQuery(v_2 database) {
        super(database);
    }

    @Override // k1.b0
    public final String b() {
        // There is no WHERE clause, so every row of dummy_table is removed.
        return "DELETE FROM dummy_table";
    }
}
