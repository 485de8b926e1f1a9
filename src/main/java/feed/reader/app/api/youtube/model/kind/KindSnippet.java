/*
 * Gson model of an item's snippet, reduced to its title string.
 */
package feed.reader.app.api.youtube.model.kind;

import com.google.gson.annotations.SerializedName;

public class KindSnippet {

    @SerializedName("title")
    public String title;

}
