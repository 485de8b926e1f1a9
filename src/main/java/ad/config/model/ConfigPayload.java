/*
 * Gson-mapped wrapper whose x_data JSON field holds the URL filter configuration.
 */
package ad.config.model;

import com.google.gson.annotations.SerializedName;


public final class ConfigPayload {

    @SerializedName("x_data")
    public UrlFilterConfig xData;
}
