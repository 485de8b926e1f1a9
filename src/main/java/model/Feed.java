package model;

/**
 * A row of the feed table: one feed of a category. type 1 is a JSON feed, 0 RSS, Atom or RDF. The
 * three flags are handed on to the feed's entries.
 */
public class Feed {
	public int id;
	public int categoryId;
	public String name;
	public String url;
	public int type;
	public String category;
	public String iconUrl;
	public String color;
	public int isShowInHome;
	public int isVisitWebsite;
	public int isOpenInBrowser;
}
