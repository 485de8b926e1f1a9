package feeds.config;

/**
 * Boolean fields drop the "is" prefix of their JSON keys, for example isBruteForce maps to
 * bruteForce; unset ints and booleans stay 0 and false.
 */
public final class FeedSource {

    @json.JsonName("name")
    public String name;
    @json.JsonName("url")
    public String url;
    @json.JsonName("isBruteForce")
    public boolean bruteForce;
    @json.JsonName("isNotify")
    public boolean notify;
    @json.JsonName("isFetch")
    public boolean fetch;
    @json.JsonName("isJson")
    public boolean json;
    @json.JsonName("isSearch")
    public boolean search;
    @json.JsonName("isShowInHome")
    public boolean showInHome;
    @json.JsonName("isVisitWeb")
    public boolean visitWeb;
    @json.JsonName("isOpenInBrowser")
    public boolean openInBrowser;
    @json.JsonName("maxResults")
    public int maxResults;
    @json.JsonName("web")
    public String web;
    @json.JsonName("googleBlogId")
    public String googleBlogId;
    @json.JsonName("orderBy")
    public String orderBy;
}
