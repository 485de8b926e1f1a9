package app.network.model;

/**
 * When not assigned, versionCode stays 0 and isCancelable stays false.
 */
public final class AppUpdateInfo {
	@l8.b_2("title")
	public String title;
	@l8.b_2("message")
	public String message;
	@l8.b_2("is_cancelable")
	public boolean isCancelable;
	@l8.b_2("package_name")
	public String packageName;
	@l8.b_2("url")
	public String url;
	@l8.b_2("cta_button")
	public String ctaButton;
	@l8.b_2("version_code")
	public int versionCode;
}
