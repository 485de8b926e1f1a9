package feeds.config;

import java.util.List;

public final class FeedCategory {

    @json.JsonName("title")
    public String title;
    @json.JsonName(value = "feeds")
    public List<FeedSource> feeds = null;
    /**
     * Read from the isExpanded key; false unless the JSON sets it.
     */
    @json.JsonName("isExpanded")
    public boolean expanded = false;
}
