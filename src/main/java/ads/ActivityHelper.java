package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.json.JSONArray;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import settings.ThemeColors;
import app.network.model.ItemsResponse;
import feed.reader.app.ui.activities.MyWebViewActivity;

import com.simulizitamutz.app.R;

import feed.reader.app.ui.activities.MyWebViewActivity;
import feed.reader.app.ui.activities.feed.EntryDetailActivity;
import feed.reader.app.ui.activities.feed.EntryDetailsActivity;
import feed.reader.app.ui.activities.youtube.YoutubeFullscreenActivity;
import android.view.MenuItem;
import androidx.appcompat.widget.SearchView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import feeds.config.BruteForceSettings;
import feeds.config.UrlRemovalRule;

/**
 * Helpers the screens and workers share.
 */
public final class ActivityHelper {

	/** The text of a bundled asset, or null when it cannot be read. */
	public static String readAsset(Context context, String name) {
		try (InputStream stream = context.getAssets().open(name)) {
			return readString(stream);
		} catch (IOException e) {
			return null;
		}
	}

	/** Reads a stream to its end as UTF-8 text. */
	public static String readString(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int read; (read = stream.read(buffer)) != -1; ) {
			out.write(buffer, 0, read);
		}
		return out.toString(StandardCharsets.UTF_8.name());
	}

	public static boolean isAtLeastApi24() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
	}

	public static boolean isAtLeastApi26() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}

	public static boolean isAtLeastApi31() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
	}

	/** True when the text holds any word of the JSON array, ignoring case; false for bad JSON. */
	public static boolean containsAny(String text, String wordsJson) {
		try {
			JSONArray words = new JSONArray(wordsJson);
			String lower = text.toLowerCase(Locale.ROOT);
			for (int i = 0; i < words.length(); i++) {
				String word = words.optString(i).trim().toLowerCase(Locale.ROOT);
				if (!word.isEmpty() && lower.contains(word)) return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * The full-page fetch options of a feed, from the remote "brute_force_settings_json"
	 * (BruteForceSettings): null unless a rule of bruteFeeds names this feed's URL.
	 */
	public static Bundle getFeedOptions(String feedUrl) {
		try {
			BruteForceSettings settings = new Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("brute_force_settings_json"), BruteForceSettings.class);
			if (settings == null || settings.bruteFeeds == null) return null;
			for (UrlRemovalRule rule : settings.bruteFeeds) {
				if (rule.url != null && rule.url.equals(feedUrl)) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("is_enabled", settings.enabled);
					bundle.putInt("num_entries", settings.numEntries);
					bundle.putInt("num_fetch_at_once", settings.numFetchAtOnce);
					bundle.putString("css_query", rule.cssQuery);
					bundle.putString("remove", rule.remove);
					return bundle;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isRtl(Context context) {
		return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}

	public static boolean isTablet(Context context) {
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	/** The system's dark (night) mode is on. */
	public static boolean isDarkTheme(Context context) {
		return (context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
	}

	public static int getPlaceholderImage(Context context) {
		return R.drawable.placeholder_image;
	}

	/** The divider between compact rows shows only in the light theme. */
	public static boolean shouldHideDivider(Context context) {
		return !"LIGHT".equals(AppPrefs.getAppTheme(context));
	}

	/** The bundle the share and report dialogs read. */
	public static Bundle buildEntryInfo(String postId, String title, String url, String thumbUrl, String shareUrl, String scheme) {
		Bundle bundle = new Bundle();
		bundle.putString("post_id", postId);
		bundle.putString("title", title);
		bundle.putString("b_url", url);
		bundle.putString("thumb_url", thumbUrl);
		bundle.putString("share_url", shareUrl);
		bundle.putString("scheme", scheme);
		return bundle;
	}

	/** Opens a URL in whatever app handles it; nothing happens when none does. */
	public static void openUrl(Context context, String url) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception ignored) {
		}
	}

	/** One entry (a search result): the detail screen with the entry's bundle (its is_open_in_browser included). */
	public static void openEntry(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, EntryDetailActivity.class);
		intent.putExtra("i_bundle", bundle);
		activity.startActivity(intent);
	}

	/** An entry of the lists: the entry pager over the list's category or feed, opened on the entry. */
	public static void openEntryPager(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, EntryDetailsActivity.class);
		intent.putExtra("i_bundle", bundle);
		activity.startActivity(intent);
	}

	public static void onScreenExit(Activity activity) {
		activity.overridePendingTransition(0, 0);
	}

	public static boolean isYoutubeUrl(String url) {
		return url != null && url.matches("(?i)^https?://(www\\.|m\\.)?(youtube\\.com|youtu\\.be)/.*");
	}

	/** The v= parameter of a YouTube URL, else its last path segment. */
	public static String extractVideoId(String url) {
		Uri uri = Uri.parse(url);
		String id = uri.getQueryParameter("v");
		return id != null ? id : uri.getLastPathSegment();
	}

	/** The player, told which screen opened it (activity_name: DeepLinkActivity gets no exit ad). */
	public static void openVideoPlayer(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, YoutubeFullscreenActivity.class);
		intent.putExtra("i_bundle", bundle);
		intent.putExtra("activity_name", activity.getClass().getSimpleName());
		activity.startActivity(intent);
	}

	/**
	 * Set before super.onCreate: the screens carry their own toolbar. The app has one theme, so
	 * withBackdrop (the detail screen's cover image) picks no other.
	 */
	public static void applyTheme(Activity activity, boolean withBackdrop) {
		activity.setTheme(R.style.AppTheme_NoActionBar);
	}

	/** The pull-to-refresh spinner's colour (the theme's accent) or, for false, its background. */
	public static int getRefreshColorRes(Activity activity, boolean spinner) {
		return spinner ? ThemeColors.themeColorRes(ThemeColors.normalizeTheme(AppPrefs.getAppTheme(activity))) : android.R.color.white;
	}

	/** WebViewClient.shouldOverrideUrlLoading(WebView, WebResourceRequest) exists from API 24. */
	public static boolean isModernWebView() {
		return isAtLeastApi24();
	}

	/** The share item's icon in the theme's accent colour. */
	public static void setupShareItem(Activity activity, MenuItem item) {
		Drawable icon = item.getIcon();
		if (icon != null) {
			icon.mutate().setTint(ContextCompat.getColor(activity, getRefreshColorRes(activity, true)));
		}
	}

	/** True when the URL contains an item of the JSON list ({"items": [...]}); false for bad JSON. */
	public static boolean matchesUrlList(String url, String itemsJson) {
		try {
			ItemsResponse list = new Gson().fromJson(itemsJson, ItemsResponse.class);
			if (list == null || list.items == null) return false;
			for (String item : list.items) {
				if (!TextUtils.isEmpty(item) && url.contains(item.trim())) return true;
			}
		} catch (Exception ignored) {
		}
		return false;
	}

	public static boolean canResolve(Intent intent, Activity activity) {
		return intent.resolveActivity(activity.getPackageManager()) != null;
	}

	/** Sends the intent to the named app when it is installed. */
	public static void applyPackage(Activity activity, Intent intent, String packageName) {
		if (isPackageInstalled(activity, packageName)) {
			intent.setPackage(packageName);
		}
	}

	/** The in-app browser with the page of the bundle ("b_url"). */
	public static void openInAppBrowser(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, MyWebViewActivity.class);
		intent.putExtra("i_bundle", bundle);
		activity.startActivity(intent);
	}

	/** The in-app browser with the page at url. */
	public static void openInAppBrowser(Activity activity, String url) {
		openInAppBrowser(activity, buildEntryInfo(null, null, url, null, null, null));
	}

	public static void openInExternalBrowser(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void openWebPage(Activity activity, Bundle bundle) {
		openInAppBrowser(activity, bundle);
	}

	/** Tints a menu item's icon white for the dark toolbar. */
	public static void tintMenuItem(Activity activity, android.view.MenuItem item) {
		if (item.getIcon() != null) item.getIcon().mutate().setTint(android.graphics.Color.WHITE);
	}

	/** Sends the entry's title and link to the app with that package, or to the chooser when it is not installed. */
	public static void shareToPackage(Activity activity, Bundle bundle, String packageName) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, bundle.getString("title"))
				.putExtra(Intent.EXTRA_TEXT, bundle.getString("title") + "\n" + bundle.getString("b_url"));
		if (packageName != null && isPackageInstalled(activity, packageName)) {
			activity.startActivity(intent.setPackage(packageName));
		} else {
			activity.startActivity(Intent.createChooser(intent, null));
		}
	}

	/** The entry's title and link as a text message. */
	public static void shareViaMessage(Activity activity, Bundle bundle) {
		activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
				.putExtra("sms_body", bundle.getString("title") + "\n" + bundle.getString("b_url")));
	}

	/** The entry's title and link to the app the user picks. */
	public static void shareViaAndroid(Activity activity, Bundle bundle) {
		shareToPackage(activity, bundle, null);
	}

	public static void sendEmail(Activity activity, String subject, String body, String email) {
		activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
				.putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body));
	}

	/** Lets the search field of a search menu item take the toolbar's whole width. */
	public static void configureSearchMenuItem(Activity activity, MenuItem item) {
		View view = item.getActionView();
		if (view instanceof SearchView) ((SearchView) view).setMaxWidth(Integer.MAX_VALUE);
	}

	/** The full-screen player for the bundle's videoId. */
	public static void openYoutubePlayer(Activity activity, Bundle bundle) {
		openVideoPlayer(activity, bundle);
	}
}
