/*
 * Holds an app update notice read from JSON by Gson, each field filled from the snake_case key in
 * its annotation; absent keys keep Java defaults.
 */
package app.network.model;

import com.google.gson.annotations.SerializedName;

public final class AppUpdateInfo {
	@SerializedName("title")
	public String title;
	@SerializedName("message")
	public String message;
	@SerializedName("is_cancelable")
	public boolean isCancelable;
	@SerializedName("package_name")
	public String packageName;
	@SerializedName("url")
	public String url;
	@SerializedName("cta_button")
	public String ctaButton;
	@SerializedName("version_code")
	public int versionCode;
}
