/*
 * Gson model of one returned item: its kind and id strings, plus a snippet carrying the title.
 */
package feed.reader.app.api.youtube.model.kind;

import com.google.gson.annotations.SerializedName;

public class KindItem {

    @SerializedName("kind")
    public String kind;
    @SerializedName("id")
    public String id;
    @SerializedName("snippet")
    public KindSnippet snippet;

}
