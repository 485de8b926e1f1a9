package app.entries;

import java.util.List;

/**
 * Data access for model.Entry rows. The h1.e.b_2 methods return results keyed by Integer instead
 * of lists.
 */
public interface ItemDao {

	androidx.paging.DataSource.Factory<Integer, model.Entry> pagedItems();

	androidx.paging.DataSource.Factory<Integer, model.Entry> pagedByParent(int parent);

	androidx.paging.DataSource.Factory<Integer, model.Entry> pagedAll();

	int[] getIdsByParent(int parent);

	 int[] getIdsByCategory(final int categoryId);


	androidx.paging.DataSource.Factory<Integer, model.Entry> pagedByCategory(int categoryId);

	long insertItem(final model.Entry item);

	List<Long> insertItems(List<model.Entry> items);

	void deleteById(final int id);

	/**
	 * Raw List parameter, so the element type is not checked at compile time.
	 */
	void deleteItems(List itemList);

	int updateAll(List<model.Entry> items);

	model.Entry getItemById(final int itemId);

	String getTitleById(final int id);

	List<Integer> getIdList();

	List<String> getTitles();


	int updateTitle(final int id, final String title);

	int updateFields(final int id, final String title, final String ord);

	void deleteByIds(final List<Integer> ids);

	int countByTitle(String title);

	void deleteByTitles(List<String> titles);

	int[] getIds();

	void updateTitles(int categoryId, List<String> titles);

	List<model.Entry> getByIds(List<Long> ids);

	void deleteByKey(String seckey);

	model.Entry	findByTitle(String title);

	/**
	 * Raw List return, so callers must cast the elements themselves.
	 */
	List findAllListByTitle(String title);

	model.Entry findByIdAndKey(int id, String key);

	model.Entry getById(int id);

	List findListByTitle(String title);

	List<model.Entry> searchByTitle(String query);

	List<String> getAllTitles();

	/** Writes the entry with this id back as it is stored. */
	default void updateItem(int id) {
		updateAll(java.util.Collections.singletonList(getById(id)));
	}

}
