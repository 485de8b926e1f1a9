/*
 * Declares the entry queries. These are paged factories for home, category, feed and bookmarked
 * lists; id, url and title lookups; counts by feed with a url or a title and date; and bulk
 * inserts, updates, deletes and read or bookmark changes by url. The only default method,
 * updateItem, combines getById and updateAll.
 */
package app.entries;

import java.util.List;

/**
 * Data access for model.Entry rows. The DataSource.Factory methods return results keyed by Integer instead
 * of lists.
 */
public interface ItemDao {

	androidx.paging.DataSource.Factory<Integer, model.Entry> pagedHome();

	androidx.paging.DataSource.Factory<Integer, model.Entry> pagedByCategory(int categoryId);

	androidx.paging.DataSource.Factory<Integer, model.Entry> pagedBookmarked();

	/**
	 * Returns ids as a primitive array, unlike getIdList, which returns boxed Integers.
	 */
	int[] getIdsByFeed(int feedId);

	 int[] getIdsByCategory(final int categoryId);


	androidx.paging.DataSource.Factory<Integer, model.Entry> pagedByFeed(int feedId);

	long insertItem(final model.Entry item);

	List<Long> insertItems(List<model.Entry> items);

	void deleteByFeedId(final int feedId);

	void markRead(List urls);

	int updateAll(List<model.Entry> items);

	model.Entry getItemById(final int itemId);

	String getUrlById(final int id);

	List<Integer> getIdList();

	List<String> getReadUrls();


	int countByFeedAndUrl(final int feedId, final String url);

	int countByFeedTitleAndDate(final int feedId, final String title, final String date);

	void deleteByIds(final List<Integer> ids);

	int findIdByUrl(String url);

	void deleteByUrls(List<String> urls);

	int[] getIds();

	void setBookmarked(int isBookmarked, List<String> urls);

	List<model.Entry> getByIds(List<Long> ids);

	void deleteByUrl(String url);

	model.Entry	findByUrl(String url);

	List findRelated(String url);

	model.Entry findByFeedAndUrl(int feedId, String url);

	model.Entry getById(int id);

	List findUnreadRelated(String url);

	List<model.Entry> searchByTitle(String query);

	List<String> getBookmarkedUrls();

	/** Writes the entry with this id back as it is stored. */
	default void updateItem(int id) {
		// Fetches the stored row first, then passes it to updateAll as a one-element list, so the
		// row is rewritten with its current values.
		updateAll(java.util.Collections.singletonList(getById(id)));
	}

}
