package model;

/**
 * A search result as the result list shows it.
 */
public class SearchResultEntry extends FeedEntry {
}
