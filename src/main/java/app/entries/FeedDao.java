package app.entries;

import java.util.List;

/**
 * Data access for the feed table: read every row, insert a list, or clear the table.
 */
public interface FeedDao {
	List<model.Feed> getAll();
	List<Long> insertAll(List<model.Feed> feeds);
	void deleteAll();
}
