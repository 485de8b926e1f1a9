/*
 * Gson model of one video: its id plus snippet, statistics and contentDetails objects, each null
 * when the JSON omits that key.
 */
package feed.reader.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("id")
    public String id;
    @SerializedName("snippet")
    public Snippet snippet;
    @SerializedName("statistics")
    public Statistics statistics;
    @SerializedName("contentDetails")
    public ContentDetails contentDetails;

}
