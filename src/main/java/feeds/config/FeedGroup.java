package feeds.config;

import java.util.List;

public final class FeedGroup {

    @json.JsonName("id")
    public String feedId;
    @json.JsonName("name")
    public String name;
    /**
     * The JSON key native is a reserved word in Java, hence nativeKey.
     */
    @json.JsonName("native")
    public String nativeKey;
    @json.JsonName(value = "categories")
    public List<FeedCategory> categories = null;
}
