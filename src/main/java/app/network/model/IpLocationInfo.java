/*
 * Holds an IP geolocation lookup result parsed by Gson, with camelCase JSON keys mapped one to one
 * onto public fields.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

public final class IpLocationInfo {
	/**
	 * Keys missing from the JSON leave the strings null and lat and lon at 0.
	 */
	@SerializedName("status")
	public String status;
	@SerializedName("country")
	public String country;
	@SerializedName("countryCode")
	public String countryCode;
	@SerializedName("city")
	public String city;
	@SerializedName("lat")
	public float lat;
	@SerializedName("lon")
	public float lon;
	@SerializedName("timezone")
	public String timezone;
	@SerializedName("currency")
	public String currency;
	@SerializedName("isp")
	public String isp;
	@SerializedName("query")
	public String query;
}
