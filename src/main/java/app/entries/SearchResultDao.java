package app.entries;

import java.util.List;

/**
 * Data access for the search_results rows (model.FeedEntry). It mirrors several ItemDao methods
 * for this type.
 */
public interface SearchResultDao {

	List<Long> insertItems(final List<model.FeedEntry>  sections);

	int updateAll(List<model.FeedEntry> sections);

	/**
	 * Raw List parameter, so the element type is unchecked.
	 */
	void deleteItems(List sections);

	void clear();

	int countByFeedTitleAndDate(int feedId, String title, String date);

	int countByFeedAndUrl(int feedId, String url);

	model.FeedEntry findByUrl(String url);

	model.FeedEntry findByFeedAndUrl(int feedId, String url);

	androidx.paging.DataSource.Factory<Integer, model.FeedEntry> pagedAll();
}
