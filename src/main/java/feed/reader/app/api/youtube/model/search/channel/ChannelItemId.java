/*
 * Gson model of a ChannelItem's id, of which only videoId is mapped.
 */
package feed.reader.app.api.youtube.model.search.channel;

import com.google.gson.annotations.SerializedName;

public class ChannelItemId {

    @SerializedName("videoId")
    public String videoId;

}
