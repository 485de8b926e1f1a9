/*
 * Gson model grouping three thumbnail sizes; any of maxres, standard or high is null when the JSON
 * lacks it.
 */
package feed.reader.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    @SerializedName("maxres")
    public Maxres maxres;
    @SerializedName("standard")
    public Standard standard;
    @SerializedName("high")
    public High high;

}
