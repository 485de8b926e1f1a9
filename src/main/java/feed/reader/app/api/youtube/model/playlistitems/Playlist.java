/*
 * Gson model of one page of playlist items; nextPageToken, when present, points to the following
 * page, and items stays null if absent.
 */
package feed.reader.app.api.youtube.model.playlistitems;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Playlist {

    @SerializedName("nextPageToken")
    public String nextPageToken;
    @SerializedName("items")
    public List<PlaylistItem> items = null;

}
