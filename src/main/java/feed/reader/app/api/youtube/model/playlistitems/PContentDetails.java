/*
 * Gson model of a playlist item's contentDetails, keeping only the video id.
 */
package feed.reader.app.api.youtube.model.playlistitems;

import com.google.gson.annotations.SerializedName;

public class PContentDetails {

    @SerializedName("videoId")
    public String videoId;

}
