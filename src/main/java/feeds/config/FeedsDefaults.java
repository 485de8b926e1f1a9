/*
 * Gson root of the defaults document, holding a version string and the FeedGroup list read from
 * defaultsFeeds.
 */
package feeds.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FeedsDefaults {

    @SerializedName("version")
    public String version;
    @SerializedName(value = "defaultsFeeds")
    public List<FeedGroup> defaultsFeeds = null;
}
