package app.entries;

import java.util.List;

/**
 * Data access for model.FeedEntry sections. It mirrors several ItemDao methods for this type.
 */
public interface SectionDao {

	List<Long> insertItems(final List<model.FeedEntry>  sections);

	int updateAll(List<model.FeedEntry> sections);

	/**
	 * Raw List parameter, so the element type is unchecked.
	 */
	void deleteItems(List sections);

	void clear();

	int updateFields(int id, String x, String y);

	int updateTitle(int id, String title);

	model.FeedEntry findByTitle(String title);

	model.FeedEntry findByIdAndKey(int id, String key);

	androidx.paging.DataSource.Factory<Integer, model.FeedEntry> pagedAll();
}
