package ads;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.json.JSONArray;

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
}
