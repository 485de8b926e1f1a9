package model;

/**
 * A row of the search_results table: an entry found by a search, with its feed's details.
 */
public class FeedEntry {
	public int id;
	public int feedId;
	public String feedTitle;
	public String feedUrl;
	public String feedIcon;
	public String postId;
	public String title;
	public String author;
	public String pubDate;
	public String summary;
	public String url;
	public String thumbUrl;
	public String content;
	// Read by the result list (relative date, read colour, diff); search_results has no such
	// columns, so they stay 0.
	public long timestamp;
	public int readState;
	public int markState;
}
