/*
 * Gson-mapped settings for one feed: name, url and web link, plus optional googleBlogId, orderBy
 * and maxResults. Each boolean switch comes from a JSON key with an "is" prefix, so isBruteForce
 * fills bruteForce. When a key is absent, its field keeps the Java default of false, 0 or null.
 */
package feeds.config;

import com.google.gson.annotations.SerializedName;

public final class FeedSource {

    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("isBruteForce")
    public boolean bruteForce;
    @SerializedName("isNotify")
    public boolean notify;
    @SerializedName("isFetch")
    public boolean fetch;
    @SerializedName("isJson")
    public boolean json;
    @SerializedName("isSearch")
    public boolean search;
    @SerializedName("isShowInHome")
    public boolean showInHome;
    @SerializedName("isVisitWeb")
    public boolean visitWeb;
    @SerializedName("isOpenInBrowser")
    public boolean openInBrowser;
    @SerializedName("maxResults")
    public int maxResults;
    @SerializedName("web")
    public String web;
    @SerializedName("googleBlogId")
    public String googleBlogId;
    @SerializedName("orderBy")
    public String orderBy;
}
