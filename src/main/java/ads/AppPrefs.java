/*
 * Static accessors over the app's default SharedPreferences, each reading or writing one key with
 * a fixed default. Writes use apply(), so the new value is visible in memory at once and reaches
 * disk later. Some keys are built by appending an id or index to a prefix, which gives one entry
 * per category, feed or index. The token setters store a fresh random UUID, so every call changes
 * the value, and that change is what listeners attached through registerPrefListener can observe.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.simulizitamutz.app.R;

import java.util.UUID;

import okhttp3.MediaType;

public final class AppPrefs {
    /**
     * Interstitial ad events are stored as strings, one key per event; a later write for the same
     * event overwrites the earlier value.
     */
    public static void setInterstitialAdFailed(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("on_interstitial_ad_failed", value).apply();
    }

    public static void setInterstitialAdLoaded(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("on_interstitial_ad_loaded", value).apply();
    }

    public static void setInterstitialAdOpened(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("on_interstitial_ad_opened", value).apply();
    }

    public static void setTemporaryHideBanner(Context context, boolean hide) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_temporary_hide_banner", hide).apply();
    }

    /**
     * The index is appended with no separator, so index 2 writes "youtube_next_page_token2", a key
     * kept apart from the plain one that setYoutubeNextPageToken uses.
     */
    public static void setYoutubeNextPageTokenAt(Context context, int index, String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("youtube_next_page_token" + index, token).apply();
    }

    public static void setYoutubeNextPageToken(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("youtube_next_page_token", token).apply();
    }

    public static void setToolbarClickedToken(Context context) {
        // A random UUID makes each call store a different string, so even repeated clicks are real
        // changes that a registered listener can see.
        String uuid = UUID.randomUUID().toString();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_toolbar_clicked", uuid).apply();
    }

    /**
     * Exceptions are swallowed here, so callers need no try block around unregistering.
     */
    public static void unregisterPrefListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        try {
            PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        } catch (Exception e) {
        }
    }

    /**
     * Falls back to "PINK" when no theme is stored; NotificationHelper.getAccentColor normalizes
     * this name before mapping it to a color.
     */
    public static String getAppTheme(Context context) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the shared media type constant; the value itself is unused.
        MediaType mediaType = HttpConstants.jsonMediaType;
        return defaultSharedPreferences.getString("theme_app", "PINK");
    }

    /**
     * Keyed per category id, so id 12 reads "current_list_position_cat12"; a category with nothing
     * stored starts at position 0.
     */
    public static int getCategoryListPosition(Context context, int categoryId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("current_list_position_cat" + categoryId, 0);
    }

    /**
     * Same scheme as the category position, keyed by feed id and defaulting to 0.
     */
    public static int getFeedListPosition(Context context, int feedId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("current_list_position_feed" + feedId, 0);
    }

    /**
     * Returns "layout_type_grid" until setEntryLayoutType stores another value.
     */
    public static String getEntryLayoutType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("entry_layout_type", "layout_type_grid");
    }

    public static String getVideoModuleJsonVersion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("module_video_json_version", "");
    }

    /**
     * The bundled resource value is the default when nothing is stored. If the stored value is not
     * a string, getString throws ClassCastException and the catch returns the same resource value.
     */
    public static String getOneSignalAppId(Context context) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("onesignal_app_id_x", context.getString(R.string.onesignal_app_id));
        } catch (Exception e) {
            return context.getString(R.string.onesignal_app_id);
        }
    }

    public static String getYoutubeNextPageToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("youtube_next_page_token", "");
    }

    public static String getYoutubeNextPageTokenFor(Context context, int index) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("youtube_next_page_token" + index, "");
    }

    /**
     * Reads and then writes the flag in two steps; with the false default, the first call stores
     * true and the next stores false.
     */
    public static void toggleGlobalRefresh(Context context) {
        boolean newValue = !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("global_refresh", false);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("global_refresh", newValue).apply();
    }

    public static boolean hasSubscription(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("has_subscription", false);
    }

    public static boolean isCategoryRefreshed(Context context, int categoryId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_category_refreshed_" + categoryId, false);
    }

    public static boolean isVpnCheckEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_check_vpn", false);
    }

    public static boolean isFeedRefreshed(Context context, int feedId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_feed_refreshed_" + feedId, false);
    }

    /**
     * Unlike the other flags, this one defaults to true, so it returns true until false is stored.
     */
    public static boolean isSafeCountry(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_safe_country", true);
    }

    public static boolean isTemporaryHideBanner(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_temporary_hide_banner", false);
    }

    /**
     * Reads the index-suffixed key that setYoutubeSearchingAt writes, so index 1 reads
     * "is_youtube_searching1".
     */
    public static boolean isYoutubeSearching(Context context, int index) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_youtube_searching" + index, false);
    }

    /**
     * Exceptions are swallowed, as in unregisterPrefListener; pair each call with
     * unregisterPrefListener using the same listener instance.
     */
    public static void registerPrefListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        try {
            PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        } catch (Exception e) {
        }
    }

    /**
     * Synchronized on the AppPrefs class, a lock shared only with setFeedListPosition; the write
     * itself is an ordinary apply().
     */
    public static synchronized void setCategoryListPosition(Context context, int categoryId, int position) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_list_position_cat" + categoryId, position).apply();
    }

    public static synchronized void setFeedListPosition(Context context, int feedId, int position) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_list_position_feed" + feedId, position).apply();
    }

    /**
     * Per-category flag, so category 5 writes "is_category_refreshed_5", which isCategoryRefreshed
     * reads with false as its default.
     */
    public static void setCategoryRefreshed(Context context, int categoryId, boolean refreshed) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_category_refreshed_" + categoryId, refreshed).apply();
    }

    public static void setFeedRefreshed(Context context, int feedId, boolean refreshed) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_feed_refreshed_" + feedId, refreshed).apply();
    }

    public static void setYoutubeSearchingAt(Context context, int index, boolean searching) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_youtube_searching" + index, searching).apply();
    }

    /**
     * Writes the key with no index, which is a different key from any written by
     * setYoutubeSearchingAt.
     */
    public static void setYoutubeSearching(Context context, boolean searching) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_youtube_searching", searching).apply();
    }

    public static void setEntryLayoutType(Context context, String layoutType) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("entry_layout_type", layoutType).apply();
    }

    /**
     * Stored as an int under one key; each call replaces the previous selection.
     */
    public static void setNavigationSelectedItem(Context context, int item) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("navigation_selected_item", item).apply();
    }

    public static void setInterstitialAdClosed(Context context, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("on_interstitial_ad_closed", value).apply();
    }

    /** A new token for "scroll_entry_list_to_top": the shown entry list scrolls to its top. */
    public static void markTabChanged(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("scroll_entry_list_to_top", UUID.randomUUID().toString()).apply();
    }
}
