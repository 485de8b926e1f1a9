/*
 * Gson model of a result page of ChannelItem entries, with nextPageToken for paging; both stay
 * null when absent.
 */
package feed.reader.app.api.youtube.model.search.channel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Channel {

    @SerializedName("nextPageToken")
    public String nextPageToken;
    @SerializedName("items")
    public List<ChannelItem> items = null;

}
