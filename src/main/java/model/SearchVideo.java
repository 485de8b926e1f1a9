package model;

/**
 * A YouTube search result as the search list shows it.
 */
public class SearchVideo {
	public String videoId;
	public String title;
	public String channel;
	public String pubDate;
	public long timestamp;
	public String viewCount;
	public String duration;
	public String thumbnailUrl;
}
