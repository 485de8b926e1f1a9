/*
 * Gson-mapped group with id, name and a list of FeedCategory entries; the JSON key native maps to
 * nativeKey because native is a Java keyword.
 */
package feeds.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FeedGroup {

    @SerializedName("id")
    public String feedId;
    @SerializedName("name")
    public String name;
    @SerializedName("native")
    public String nativeKey;
    @SerializedName(value = "categories")
    public List<FeedCategory> categories = null;
}
