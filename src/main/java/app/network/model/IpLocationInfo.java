package app.network.model;

/**
 * When not assigned, lat and lon stay 0, which is also a real coordinate.
 */
public final class IpLocationInfo {
	@l8.b_2("status")
	public String status;
	@l8.b_2("country")
	public String country;
	@l8.b_2("countryCode")
	public String countryCode;
	@l8.b_2("city")
	public String city;
	@l8.b_2("lat")
	public float lat;
	@l8.b_2("lon")
	public float lon;
	@l8.b_2("timezone")
	public String timezone;
	@l8.b_2("currency")
	public String currency;
	@l8.b_2("isp")
	public String isp;
	@l8.b_2("query")
	public String query;
}
