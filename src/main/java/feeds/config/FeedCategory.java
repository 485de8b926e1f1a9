/*
 * Gson-mapped feed category with a title, its list of FeedSource entries, and an expanded flag
 * read from the isExpanded key.
 */
package feeds.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FeedCategory {

    @SerializedName("title")
    public String title;
    @SerializedName(value = "feeds")
    public List<FeedSource> feeds = null;
    @SerializedName("isExpanded")
    public boolean expanded = false;
}
