/*
 * Gson-mapped settings that hold two entry counts, an enabled flag read from isEnabled, and a list
 * of UrlRemovalRule entries read from bruteFeeds.
 */
package feeds.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BruteForceSettings {

    @SerializedName("numEntries")
    public int numEntries;
    @SerializedName("numFetchAtOnce")
    public int numFetchAtOnce;
    @SerializedName(value = "bruteFeeds")
    public List<UrlRemovalRule> bruteFeeds = null;
    @SerializedName("isEnabled")
    public boolean enabled = false;
}
