/*
 * Gson model of one ChannelItem, holding only its nested id object.
 */
package feed.reader.app.api.youtube.model.search.channel;

import com.google.gson.annotations.SerializedName;

public class ChannelItem {

    @SerializedName("id")
    public ChannelItemId id;

}
