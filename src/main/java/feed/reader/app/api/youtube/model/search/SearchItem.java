/*
 * Gson model of one search result, holding only its nested id object.
 */
package feed.reader.app.api.youtube.model.search;

import com.google.gson.annotations.SerializedName;

public class SearchItem {

    @SerializedName("id")
    public SearchItemId id;

}
