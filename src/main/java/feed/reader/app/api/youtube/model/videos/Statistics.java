/*
 * Gson model of video statistics; viewCount stays the string as read, not a number.
 */
package feed.reader.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Statistics {

    @SerializedName("viewCount")
    public String viewCount;

}
