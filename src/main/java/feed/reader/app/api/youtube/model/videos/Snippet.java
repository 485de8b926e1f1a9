/*
 * Gson model of a video's snippet: title, channel id, channel title and thumbnails; publishedAt
 * stays the raw JSON string, with no date parsing here.
 */
package feed.reader.app.api.youtube.model.videos;

import com.google.gson.annotations.SerializedName;

public class Snippet {

    @SerializedName("publishedAt")
    public String publishedAt;
    @SerializedName("channelId")
    public String channelId;
    @SerializedName("title")
    public String title;
    @SerializedName("channelTitle")
    public String channelTitle;
    @SerializedName("thumbnails")
    public Thumbnails thumbnails;

}
