/*
 * Gson-mapped rule with a url, a CSS query, a remove value, a URL protocol, and a list of strings
 * read from urlRemove.
 */
package feeds.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class UrlRemovalRule {

    @SerializedName("url")
    public String url;
    @SerializedName("cssQuery")
    public String cssQuery;
    @SerializedName("remove")
    public String remove;
    @SerializedName("urlProtocol")
    public String urlProtocol;
    @SerializedName(value = "urlRemove")
    public ArrayList<String> urlRemove = null;
}
