package feeds.config;

import java.util.ArrayList;

public final class UrlRemovalRule {

    @json.JsonName("url")
    public String url;
    @json.JsonName("cssQuery")
    public String cssQuery;
    @json.JsonName("remove")
    public String remove;
    @json.JsonName("urlProtocol")
    public String urlProtocol;
    /**
     * Starts as null, not an empty list, so readers must check for null.
     */
    @json.JsonName(value = "urlRemove")
    public ArrayList<String> urlRemove = null;
}
