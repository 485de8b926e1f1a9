package feeds.config;

import java.util.List;

public final class FeedsDefaults {

    @json.JsonName("version")
    public String version;
    /**
     * Read from the defaultsFeeds key; null rather than an empty list until set.
     */
    @json.JsonName(value = "defaultsFeeds")
    public List<FeedGroup> defaultsFeeds = null;
}
