/*
 * Reads keys from the Firebase remote config singleton, substituting fixed placeholder strings or
 * a related key when a value is blank. It also starts a fetch whose results ConfigSyncListener
 * saves, and rebuilds the feed module tables. Ad unit getters form two tiers: a screen-specific id
 * falls back to its base id, which in turn falls back to a placeholder constant. fetchRemoteConfig
 * reads the cache expiration stored by the previous successful sync, so an interval delivered by
 * one fetch governs the next. The listener calls saveModuleFeeds after a feed version or flag
 * change; it clears category and feed state before inserting the new rows.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import feeds.config.ModuleJsonParser;

import core.AppComponent;
import model.Category;
import model.Feed;
import feed.reader.app.MyApplication;
import feed.reader.app.db.AppDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.simulizitamutz.app.R;
import app.network.model.UserAgentsResponse;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class RemoteConfig {
    /** Runs the sync listener of every fetch; one pool for the whole process. */
    private static final ExecutorService syncExecutor = Executors.newFixedThreadPool(3);

    /** The remote config values themselves, for the screens that read a key directly. */
    public static FirebaseRemoteConfig getInstance() {
        return FirebaseRemoteConfig.getInstance();
    }
    /**
     * A blank or whitespace-only value returns the placeholder; a non-blank value is returned
     * untrimmed, so surrounding spaces pass through to the caller.
     */
    public static String getAdmobBannerId() {
        String s = FirebaseRemoteConfig.getInstance().getString("admob_banner_id");
        return TextUtils.isEmpty(s.trim()) ? "ADMOB_BANNER_ID" : s;
    }

    /**
     * This check does not trim, so a value made only of spaces is returned as-is instead of
     * falling back to the base banner id.
     */
    public static String getAdmobBannerIdFullscreen() {
        String s = FirebaseRemoteConfig.getInstance().getString("admob_banner_id_fullscreen");
        return TextUtils.isEmpty(s) ? getAdmobBannerId() : s;
    }

    public static String getAdmobBannerIdWebview() {
        String s = FirebaseRemoteConfig.getInstance().getString("admob_banner_id_webview");
        return TextUtils.isEmpty(s) ? getAdmobBannerId() : s;
    }

    public static String getAdmobBannerRectangleId() {
        String s = FirebaseRemoteConfig.getInstance().getString("admob_banner_rectangle_id");
        return TextUtils.isEmpty(s.trim()) ? "ADMOB_BANNER_RECTANGLE_ID" : s;
    }

    public static String getAdmobInterstitialId() {
        String s = FirebaseRemoteConfig.getInstance().getString("admob_interstitial_id");
        return TextUtils.isEmpty(s.trim()) ? "ADMOB_INTERSTITIAL_ID" : s;
    }

    /**
     * Two-level fallback: if both this key and admob_interstitial_id are blank, the result is
     * "ADMOB_INTERSTITIAL_ID".
     */
    public static String getAdmobInterstitialIdEntryDetail() {
        String s = FirebaseRemoteConfig.getInstance().getString("admob_interstitial_id_entry_detail");
        return TextUtils.isEmpty(s.trim()) ? getAdmobInterstitialId() : s;
    }

    public static String getAdmobNativeId() {
        String s = FirebaseRemoteConfig.getInstance().getString("admob_native_id");
        return TextUtils.isEmpty(s) ? "ADMOB_NATIVE_ID" : s;
    }

    /**
     * Getters like this return the raw value with no fallback, so callers receive an empty string
     * when the key has no value and no default.
     */
    public static String getApiAndroidDeveloperKey() {
        return FirebaseRemoteConfig.getInstance().getString("api_android_developer_key");
    }

    public static String getAppContactEmail() {
        return FirebaseRemoteConfig.getInstance().getString("app_contact_email");
    }

    public static String getAppContactPhone() {
        return FirebaseRemoteConfig.getInstance().getString("app_contact_phone");
    }

    public static String getAppDynamicLinkDomain() {
        return FirebaseRemoteConfig.getInstance().getString("app_dynamic_link_domain");
    }

    public static String getApplovinBannerId() {
        String s = FirebaseRemoteConfig.getInstance().getString("applovin_banner_id");
        return TextUtils.isEmpty(s.trim()) ? "APPLOVIN_BANNER_ID" : s;
    }

    public static String getApplovinBannerIdFullscreen() {
        String s = FirebaseRemoteConfig.getInstance().getString("applovin_banner_id_fullscreen");
        // The Applovin screen-specific getters trim before checking, so whitespace-only values
        // fall back to the base id.
        return TextUtils.isEmpty(s.trim()) ? getApplovinBannerId() : s;
    }

    public static String getApplovinBannerIdWebview() {
        String s = FirebaseRemoteConfig.getInstance().getString("applovin_banner_id_webview");
        return TextUtils.isEmpty(s.trim()) ? getApplovinBannerId() : s;
    }

    public static String getApplovinBannerRectangleId() {
        String s = FirebaseRemoteConfig.getInstance().getString("applovin_banner_rectangle_id");
        return TextUtils.isEmpty(s.trim()) ? "APPLOVIN_BANNER_RECTANGLE_ID" : s;
    }

    public static String getApplovinInterstitialId() {
        String s = FirebaseRemoteConfig.getInstance().getString("applovin_interstitial_id");
        return TextUtils.isEmpty(s.trim()) ? "APPLOVIN_INTERSTITIAL_ID" : s;
    }

    public static String getApplovinInterstitialIdEntryDetail() {
        String s = FirebaseRemoteConfig.getInstance().getString("applovin_interstitial_id_entry_detail");
        return TextUtils.isEmpty(s.trim()) ? getApplovinInterstitialId() : s;
    }

    public static String getAppPackageName() {
        String s = FirebaseRemoteConfig.getInstance().getString("app_package_name");
        // A blank value returns a placeholder package name, not this app's real package.
        return TextUtils.isEmpty(s.trim()) ? "com.example.app" : s;
    }

    public static String getAppUnsafeWordsJson() {
        return FirebaseRemoteConfig.getInstance().getString("app_unsafe_words_json");
    }

    public static String getBloggerJsonApiVersion() {
        String s = FirebaseRemoteConfig.getInstance().getString("blogger_json_api_version");
        // A blank value defaults the Blogger API version to "v3".
        return TextUtils.isEmpty(s.trim()) ? "v3" : s;
    }

    public static String getDefaultAdmobAdTypeEntryList() {
        return FirebaseRemoteConfig.getInstance().getString("default_admob_ad_type_entry_list");
    }

    public static String getDefaultInterstitialAdsEntryDetail() {
        return FirebaseRemoteConfig.getInstance().getString("default_interstitial_ads_entry_detail");
    }

    public static String getDefaultInterstitialAdsMainActivity() {
        return FirebaseRemoteConfig.getInstance().getString("default_interstitial_ads_main_activity");
    }

    public static String getDefaultInterstitialAdsWebview() {
        return FirebaseRemoteConfig.getInstance().getString("default_interstitial_ads_webview");
    }

    public static String getFacebookBannerId() {
        String s = FirebaseRemoteConfig.getInstance().getString("facebook_banner_id");
        return TextUtils.isEmpty(s.trim()) ? "FACEBOOK_BANNER_ID" : s;
    }

    public static String getFacebookBannerIdFullscreen() {
        String s = FirebaseRemoteConfig.getInstance().getString("facebook_banner_id_fullscreen");
        // Like the Admob variants, these Facebook screen getters check without trimming.
        return TextUtils.isEmpty(s) ? getFacebookBannerId() : s;
    }

    public static String getFacebookBannerIdWebview() {
        String s = FirebaseRemoteConfig.getInstance().getString("facebook_banner_id_webview");
        return TextUtils.isEmpty(s) ? getFacebookBannerId() : s;
    }

    public static String getFacebookBannerRectangleId() {
        String s = FirebaseRemoteConfig.getInstance().getString("facebook_banner_rectangle_id");
        return TextUtils.isEmpty(s.trim()) ? "FACEBOOK_BANNER_RECTANGLE_ID" : s;
    }

    public static String getFacebookInterstitialId() {
        String s = FirebaseRemoteConfig.getInstance().getString("facebook_interstitial_id");
        return TextUtils.isEmpty(s.trim()) ? "FACEBOOK_INTERSTITIAL_ID" : s;
    }

    public static String getFacebookInterstitialIdEntryDetail() {
        String s = FirebaseRemoteConfig.getInstance().getString("facebook_interstitial_id_entry_detail");
        return TextUtils.isEmpty(s.trim()) ? getFacebookInterstitialId() : s;
    }

    public static String getFrameSrcContainsJson() {
        return FirebaseRemoteConfig.getInstance().getString("frame_src_contains_json");
    }

    public static String getImageSrcContainsJson() {
        return FirebaseRemoteConfig.getInstance().getString("image_src_contains_json");
    }

    public static boolean isSingleEntryDetailLayout() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_single_entry_detail_layout");
    }

    public static String getLegalDocsUrl() {
        return FirebaseRemoteConfig.getInstance().getString("legal_docs_url");
    }

    /**
     * Parses a JSON list of agents and picks one at random; with three entries, nextInt(3) yields
     * an index from 0 to 2.
     */
    public static String getUserAgent(Context context) {
        String agent = "";
        try {
            String jsonUserAgents = FirebaseRemoteConfig.getInstance().getString("user_agent_json");
            UserAgentsResponse userAgentsResponse = new Gson().fromJson(jsonUserAgents, UserAgentsResponse.class);
            if (userAgentsResponse != null && userAgentsResponse.userAgents != null && userAgentsResponse.userAgents.length > 0) {
                agent = userAgentsResponse.userAgents[new Random().nextInt(userAgentsResponse.userAgents.length)];
            }
        } catch (Exception e) {
            // ignore
        }
        // A parse exception, a null or empty list, or an empty chosen entry all end here,
        // returning the WebView's default user agent.
        return TextUtils.isEmpty(agent) ? WebSettings.getDefaultUserAgent(context) : agent;
    }

    public static String getScriptInstagramSource() {
        return FirebaseRemoteConfig.getInstance().getString("script_instagram_source");
    }

    public static String getScriptTiktokSource() {
        return FirebaseRemoteConfig.getInstance().getString("script_tiktok_source");
    }

    public static String getScriptTwitterSource() {
        return FirebaseRemoteConfig.getInstance().getString("script_twitter_source");
    }

    public static String getStreamDataCssQuery() {
        String s = FirebaseRemoteConfig.getInstance().getString("stream_data_css_query");
        // A blank value falls back to a CSS selector for script tags whose src contains
        // x_stream_data.
        return TextUtils.isEmpty(s.trim()) ? "script[src*=x_stream_data]" : s;
    }

    public static String getUnsafeDownloadSitesContainJson() {
        return FirebaseRemoteConfig.getInstance().getString("unsafe_download_sites_contain_json");
    }

    public static String getYoutubeUrl() {
        return FirebaseRemoteConfig.getInstance().getString("youtube_url");
    }

    public static boolean isReduceVpDragSensitivity() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_reduce_vp_drag_sensitivity");
    }

    public static boolean isShowAdsEntryListCategories() {
        return FirebaseRemoteConfig.getInstance().getBoolean("show_ads_entry_list_categories");
    }

    public static boolean isShowFeedTitle() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_show_feed_title");
    }

    public static boolean isShowInterstitialMainActivity() {
        return FirebaseRemoteConfig.getInstance().getBoolean("show_interstitial_main_activity");
    }

    public static boolean isShowInterstitialOnceMainActivity() {
        return FirebaseRemoteConfig.getInstance().getBoolean("show_interstitial_once_main_activity");
    }

    public static boolean isShowNativeEntryGrid(Context context) {
        // The subscription check comes first and short-circuits, so subscribers never see native
        // grid ads, whatever the remote flag says.
        return !AppPrefs.hasSubscription(context) && FirebaseRemoteConfig.getInstance().getBoolean("show_native_entry_grid");
    }

    public static boolean isStretchTiktokBlockquote() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_stretch_tiktok_blockquote");
    }

    public static boolean isUseCustomWebview() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_use_custom_webview");
    }

    public static void fetchRemoteConfig(Context context) {
        try {
            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // The stored expiration is in minutes, with 60 if none is stored, and becomes seconds
            // here: 60 gives 3600, and 0 lets every call fetch from the server.
            long fetchRemoteConfigInterval = TimeUnit.MINUTES.toSeconds(
                    PreferenceManager.getDefaultSharedPreferences(context).getLong("remote_config_cache_expiration", 60));

            FirebaseRemoteConfigSettings.Builder remoteConfigSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();

            // A negative stored value throws, and the catch below swallows it, so that call
            // applies no settings or defaults and starts no fetch.
            if (fetchRemoteConfigInterval >= 0) {
                remoteConfigSettingsBuilder.setMinimumFetchIntervalInSeconds(fetchRemoteConfigInterval);
            } else {
                throw new IllegalArgumentException("Minimum interval between fetches has to be " + "a non-negative number. " + fetchRemoteConfigInterval + " is an invalid argument");
            }

            FirebaseRemoteConfigSettings mRemoteConfigSettings = remoteConfigSettingsBuilder.build();

            // Both calls return tasks that are not awaited before fetchAndActivate starts below.
            mFirebaseRemoteConfig.setConfigSettingsAsync(mRemoteConfigSettings);
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor = syncExecutor;

            Handler handler = new Handler(Looper.getMainLooper());

            // fetchAndActivate fetches new values and activates them, so the getters above return
            // the fetched values once it completes.
            Task task = mFirebaseRemoteConfig.fetchAndActivate();
            // The listener runs on a pool thread, not the main thread, so its database writes
            // happen off the UI thread. Every call shares the one pool. The context passed in
            // must also be a MyApplication, or the module updates in the listener are skipped.
            task.addOnCompleteListener(executor, new ConfigSyncListener(context));
        } catch (Exception e) {
            // ignore
        }
    }

    public static void saveModuleFeeds(Context context, String globalTypeJson) {
        // A context that is not MyApplication throws ClassCastException out of this method, before
        // any table is touched.
        AppComponent appComponent = ((MyApplication) context).getAppComponent();
        ((AppDatabase) appComponent.database).categoryDao().deleteAll();
        ((AppDatabase) appComponent.database).moduleFeedDao().deleteAll();
        // Both tables are cleared before this parse, so an exception from parsing or inserting
        // leaves them empty until a later call succeeds. An empty argument reads the bundled
        // module_feeds.json.
        String json = TextUtils.isEmpty(globalTypeJson) ? ActivityHelper.readAsset(context, "module_feeds.json") : globalTypeJson;
        List feeds = ModuleJsonParser.parseFeeds((AppDatabase) appComponent.database, json);
        ((AppDatabase) appComponent.database).moduleFeedDao().insertAll(feeds);
        try {
            // Each existing feed is marked unrefreshed and its list position is reset to 0, so
            // lists reload from the top with the new module data.
            List<Feed> feedList = appComponent.getFeeds();
            if (feedList != null && !feedList.isEmpty()) {
                for (Feed feed : feedList) {
                    AppPrefs.setFeedRefreshed(context, feed.id, false);
                    AppPrefs.setFeedListPosition(context, feed.id, 0);
                }
            }
        } catch (Exception e) {
            // ignore
        }

        try {
            // Categories get the same reset as feeds; a failure here is swallowed and does not
            // stop the global toggle below.
            List<Category> categories = appComponent.getCategories();
            if (categories != null && !categories.isEmpty()) {
                for (Category category : categories) {
                    AppPrefs.setCategoryRefreshed(context, category.id, false);
                    AppPrefs.setCategoryListPosition(context, category.id, 0);
                }
            }
        } catch (Exception e) {
            // ignore
        }

        // Runs after both reset loops, whether or not they threw, so readers of the global refresh
        // preference see a change after every rebuild.
        AppPrefs.toggleGlobalRefresh(context);
    }
}
