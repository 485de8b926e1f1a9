package app.entries;

import k1.b0;
import k1.v_2;

/**
 * Statement without arguments that removes every row from the category table.
 */
public final class CategoryDeleteAllQuery extends b0 {
  public CategoryDeleteAllQuery(v_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String _query = "DELETE FROM category";
    return _query;
  }
}
