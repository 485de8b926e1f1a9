/*
 * Gson model of a search result's id, of which only videoId is kept.
 */
package feed.reader.app.api.youtube.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchItemId {

    @SerializedName("videoId")
    public String videoId;

}
