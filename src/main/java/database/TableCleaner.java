package database;

import k1.v_2;

import p1.e;

/**
 * Deletes every row of dummy_table, using the statement that ClearQuery builds.
 */
public final class TableCleaner implements Clearable {
    public final v_2 clearTable;
    public final ClearQuery clearQuery;

    @Override // database.Clearable
    public final void clear() {
        v_2 database = this.clearTable;
        database.b();
        e statement = this.clearQuery.a();
        database.c();
        try {
            statement.L();
            database.p();
        } finally {
            // Both calls run even if L() throws. The statement is handed back to clearQuery last,
            // after l().
            database.l();
            this.clearQuery.c(statement);
        }
    }

    public TableCleaner(v_2 clearTable) {
        this.clearTable = clearTable;
        this.clearQuery = new ClearQuery(clearTable);
    }
}
