package app.entries;

import k1.v_2;

import model.Category;

public final class CategoryInsertionAdapter extends k1.l_2 {
  public CategoryInsertionAdapter(v_2 database) {
    super(database);
  }

  @Override
  public final String b() {
    // nullif(?, 0) stores an id of 0 as NULL. OR REPLACE overwrites a row whose key clashes.
    return "INSERT OR REPLACE INTO `category` (`id`,`title`,`isExpanded`,`orderNum`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public final void d(p1.e statement, Object item) {
    Category value = (Category) item;
    // Bind positions 1 to 4 must follow the column order in the SQL above.
    statement.h(1, value.id);
    if (value.title == null) {
      // A null title is bound as SQL NULL.
      statement.o(2);
    } else {
      statement.d(2, value.title);
    }
    statement.h(3, value.isExpanded);
    statement.h(4, value.orderNum);
  }
}
