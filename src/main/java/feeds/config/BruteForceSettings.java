package feeds.config;

import java.util.List;

public final class BruteForceSettings {

    @json.JsonName("numEntries")
    public int numEntries;
    @json.JsonName("numFetchAtOnce")
    public int numFetchAtOnce;
    @json.JsonName(value = "bruteFeeds")
    public List<UrlRemovalRule> bruteFeeds = null;
    /**
     * The JSON key is isEnabled; the setting is off unless the JSON sets it.
     */
    @json.JsonName("isEnabled")
    public boolean enabled = false;
}
