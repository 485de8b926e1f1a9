/*
 * Gson model of a video's contentDetails; duration is kept as the raw JSON string.
 */
package feed.reader.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class ContentDetails {

    @SerializedName("duration")
    public String duration;

}
