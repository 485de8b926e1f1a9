/*
 * Four string lists that Gson fills from url_interceptors, accepted_urls, countries_allowed and
 * countries_blocked. A key missing from the JSON leaves its field null.
 */
package ad.config.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;


public final class UrlFilterConfig {

    @SerializedName("url_interceptors")
    public List<String> blockList = null;

    @SerializedName("accepted_urls")
    public List<String> allowList = null;

    @SerializedName("countries_allowed")
    public List<String> countriesAllowed = null;

    @SerializedName("countries_blocked")
    public List<String> countriesBlocked = null;

}
