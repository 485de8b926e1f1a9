/*
 * Finishes a remote config fetch by copying selected values into the default shared preferences
 * and, when their versions change, rebuilding the video and feed module tables in the app
 * database; used as an observer, it forwards a paged list into a live data holder instead.
 * onComplete does nothing unless the task succeeded. It then runs in a fixed order: two flags, the
 * storage limit, the cache expiration, a fresh refresh token, and three separately guarded blocks
 * for video modules, feed modules and the notification app id. Each guarded block swallows its own
 * exceptions, so a failure in one still lets the later ones run.
 */
package ads;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import feeds.config.ModuleJsonParser;

import core.AppComponent;
import feed.reader.app.MyApplication;
import feed.reader.app.db.AppDatabase;
import feeds.config.FeedsDefaults;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import video.ModuleVideoData;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * The one target field serves two roles. onComplete needs it to be a Context and onChanged needs the
 * androidx.lifecycle type it casts to, so a target of the wrong type throws ClassCastException in
 * whichever method runs.
 */
public final class ConfigSyncListener implements OnCompleteListener, Observer {
    public final Object target;

    public ConfigSyncListener(Object target) {
        this.target = target;
    }

    /**
     * Any obj that is not a PagedList throws ClassCastException, and LiveData.setValue must be
     * called on the main thread, so this observer has to be registered where callbacks arrive
     * there.
     */
    @Override
    public final void onChanged(Object obj) {
        ((MutableLiveData) this.target).setValue((PagedList) obj);
    }

    @Override
    public final void onComplete(Task task) {
        // The cast runs before the success check, so a non-Context target throws even when the
        // task failed.
        Context context = (Context) this.target;

        if (task.isSuccessful()) {
            boolean isCheckVpn = FirebaseRemoteConfig.getInstance().getBoolean("is_check_vpn");
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("is_check_vpn", isCheckVpn).apply();

            boolean isInitializeAdmob = FirebaseRemoteConfig.getInstance().getBoolean("is_initialize_admob");
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("is_initialize_admob", isInitializeAdmob).apply();

            // The long is narrowed to int, and anything under 100 becomes 500: a remote value of
            // 50 stores 500, while 100 stores 100 unchanged.
            int appItemsStorageLimit = (int) FirebaseRemoteConfig.getInstance().getLong("app_items_storage_limit");
            if (appItemsStorageLimit < 100) {
                appItemsStorageLimit = 500;
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putInt("items_storage_limit", appItemsStorageLimit).apply();

            // A negative remote value keeps the previously stored expiration, or 60 if none was
            // stored. RemoteConfig.fetchRemoteConfig reads this value in minutes for the next
            // fetch.
            long remoteConfigCacheExpiration = FirebaseRemoteConfig.getInstance().getLong("remote_config_cache_expiration");
            if (remoteConfigCacheExpiration < 0) {
                remoteConfigCacheExpiration = PreferenceManager.getDefaultSharedPreferences(context).getLong("remote_config_cache_expiration", 60);
            }
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putLong("remote_config_cache_expiration", remoteConfigCacheExpiration).apply();

            // A new random token is written on every successful fetch, so readers of menu_refresh
            // see a changed value each time, whether or not any menu data changed.
            String uuid = UUID.randomUUID().toString();
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("menu_refresh", uuid).apply();

            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            try {
                final String video_json = FirebaseRemoteConfig.getInstance().getString("app_module_video_json");
                // A non-empty remote JSON wins; an empty one falls back to the bundled
                // module_video.json asset.
                String moduleVideoJson = !TextUtils.isEmpty(video_json) ? video_json : ActivityHelper.readAsset(context, "module_video.json");
                if (!TextUtils.isEmpty(moduleVideoJson)) {
                    final ModuleVideoData moduleData = new Gson().fromJson(moduleVideoJson, ModuleVideoData.class);
                    String savedVersion = AppPrefs.getVideoModuleJsonVersion(context);
                    // The table is rebuilt only when the parsed version differs from the saved
                    // one; if both are null, Objects.equals treats them as equal and nothing is
                    // reloaded.
                    if (!Objects.equals(moduleData.version, savedVersion)) {
                        final String json = moduleVideoJson;
                        AppComponent appComponent = ((MyApplication) context).getAppComponent();
                        // The version preference is written only after replaceAll returns, so if
                        // parsing or the replace throws, the old version stays and the next
                        // successful fetch tries again.
                        List moduleVideos = ModuleJsonParser.parseVideoModules((AppDatabase) appComponent.database, json);
                        ((AppDatabase) appComponent.database).moduleVideoDao().replaceAll(moduleVideos);
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putString("module_video_json_version", moduleData.version).apply();
                    }
                }
            } catch (Exception e) {
                // ignore
            }

            // Module feeds are reloaded when their version or the safe-country flag changes
            try {
                String feedsJson = mFirebaseRemoteConfig.getString("app_module_feeds_json");
                boolean isSafeCountry = mFirebaseRemoteConfig.getBoolean("is_safe_country");
                boolean isSavedSafeCountry = AppPrefs.isSafeCountry(context);
                boolean isNeedRedownload = !Objects.equals(isSafeCountry, isSavedSafeCountry);
                boolean isVersionChanged = false;
                String feedsVersion = "";
                // With an empty feeds JSON, isVersionChanged stays false, so only a change in the
                // safe-country flag can trigger a reload, and saveModuleFeeds then reads the
                // bundled asset.
                if (!TextUtils.isEmpty(feedsJson)) {
                    FeedsDefaults moduleData = new Gson().fromJson(feedsJson, FeedsDefaults.class);
                    String savedVersion = PreferenceManager.getDefaultSharedPreferences(context).getString("module_feeds_json_version", "");
                    if (!TextUtils.isEmpty(moduleData.version)) {
                        // The version is trimmed before comparing and saving, so a remote " 3 "
                        // matches a saved "3".
                        feedsVersion = moduleData.version.trim();
                    }
                    isVersionChanged = !Objects.equals(feedsVersion, savedVersion);
                }
                if (isNeedRedownload) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putBoolean("is_safe_country", isSafeCountry).apply();
                }
                // A version change reloads and records the new version; a flag-only change reloads
                // but leaves the saved version as it was.
                if (isVersionChanged) {
                    RemoteConfig.saveModuleFeeds(context, feedsJson);
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("module_feeds_json_version", feedsVersion).apply();
                } else if (isNeedRedownload) {
                    RemoteConfig.saveModuleFeeds(context, feedsJson);
                }
            } catch (Exception e) {
                // ignore
            }

            try {
                String appOnesignalAppId = mFirebaseRemoteConfig.getString("app_onesignal_app_id");
                // The id is stored only when it is non-blank and differs from the current AppPrefs
                // value; a blank remote value leaves the stored id untouched.
                if (!TextUtils.isEmpty(appOnesignalAppId.trim()) && !appOnesignalAppId.equals(AppPrefs.getOneSignalAppId(context))) {
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("onesignal_app_id_x", appOnesignalAppId).apply();
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
