/*
 * Declares reading, inserting and clearing model.Category rows, implemented by CategoryDaoImpl.
 */
package app.entries;

import java.util.List;

public interface CategoryDao {
	List<model.Category> getAll();
	long insert(model.Category category);
	void deleteAll();
}
