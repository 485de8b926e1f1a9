/*
 * Gson model of one search result page: the SearchItem list, plus nextPageToken for requesting the
 * next page.
 */
package feed.reader.app.api.youtube.model.search;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class YoutubeSearch {

    @SerializedName("nextPageToken")
    public String nextPageToken;
    @SerializedName("items")
    public List<SearchItem> items = null;

}
