/*
 * Gson root holding the KindItem list; items stays null when absent.
 */
package feed.reader.app.api.youtube.model.kind;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class YoutubeKind {

    @SerializedName("items")
    public List<KindItem> items = null;

}
