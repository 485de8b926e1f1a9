package model;

/**
 * One stored feed entry, a row of the entries table. The fields are the table's columns.
 */
public class Entry {
	public int id;
	public int feedId;
	public String postId;
	public String title;
	public String author;
	public String date;
	public long dateMillis;
	public String url;
	public String thumbUrl;
	public String content;
	public String excerpt;
	public int isUnread;
	public int isBookmarked;
	public String feedTitle;
	public int isShowInHome;
	public int isVisitWebsite;
	public int isOpenInBrowser;
}
