/*
 * Gson root of a video lookup; items holds Item entries, or null if absent.
 */
package feed.reader.app.api.youtube.model.videos;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Video {

    @SerializedName("items")
    public List<Item> items = null;

}
