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
import android.view.View;

import com.simulizitamutz.app.R;

import feed.reader.app.ui.activities.feed.EntryDetailActivity;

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
		return Build.VERSION.SDK_INT >= 24;
	}

	public static boolean isAtLeastApi26() {
		return Build.VERSION.SDK_INT >= 26;
	}

	public static boolean isAtLeastApi31() {
		return Build.VERSION.SDK_INT >= 31;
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

	/** An entry of the lists: the detail screen with its bundle, or the browser when the entry asks for it. */
	public static void openEntry(Activity activity, Bundle bundle) {
		if (bundle.getBoolean("is_open_in_browser")) {
			openUrl(activity, bundle.getString("b_url"));
			return;
		}
		Intent intent = new Intent(activity, EntryDetailActivity.class);
		intent.putExtra("i_bundle", bundle);
		activity.startActivity(intent);
	}

	public static void onScreenExit(Activity activity) {
		activity.overridePendingTransition(0, 0);
	}

	/**
	 * Set before super.onCreate: the screens carry their own toolbar. The app has one theme, so
	 * withBackdrop (the detail screen's cover image) picks no other.
	 */
	public static void applyTheme(Activity activity, boolean withBackdrop) {
		activity.setTheme(R.style.AppTheme_NoActionBar);
	}

	/** Tints a menu item's icon white for the dark toolbar. */
	public static void tintMenuItem(Activity activity, android.view.MenuItem item) {
		if (item.getIcon() != null) item.getIcon().mutate().setTint(android.graphics.Color.WHITE);
	}
}
