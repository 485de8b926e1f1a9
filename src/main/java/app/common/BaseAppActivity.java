/*
 * Base activity that adds shared startup and update behaviour to every screen that extends it. On
 * create it registers a preference listener of kind 0 and starts the AppLovin and Audience Network
 * SDKs if they are not yet initialized; on destroy it unregisters that listener. On resume it
 * clears saved notifications and may redirect to NoneActivity. On start it refreshes remote config
 * and may show an update dialog built from a JSON value in Firebase Remote Config, whose buttons
 * are handled by UpdateDialogNavigateClickListener and UpdateDialogOpenClickListener.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.gson.Gson;
import com.simulizitamutz.app.R;

import feed.reader.app.SplashScreen;
import feed.reader.app.ui.activities.NoneActivity;

import callbacks.SdkInitCallback;

import ads.ActivityHelper;
import ads.AppPrefs;
import ads.HttpUtils2;
import ads.NotificationHelper;
import ads.RemoteConfig;

import audience.AudienceInitListener;

import app.network.model.AppUpdateInfo;

public abstract class BaseAppActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Kind 0 makes the listener cast its target to BaseAppActivity and call openNoneScreen
     * whenever the is_check_vpn key changes. It is registered in onCreate and unregistered in
     * onDestroy, so it only reacts while this activity is alive.
     */
    public final MultiScreenPrefListener prefListener = new MultiScreenPrefListener(
            this,
            0
    );

    /**
     * Relaunches SplashScreen as the root of a new task. CLEAR_TASK together with NEW_TASK drops
     * every activity already in the task, and is_go_home is passed as an extra. finish() then also
     * ends this instance.
     */
    public final void restartApp(final Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(context, SplashScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("is_go_home", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.registerPrefListener(this, prefListener);

        final AppLovinSdk instance = AppLovinSdk.getInstance(this);
        // The SDK is set up once per process; later activities see isInitialized as true and skip
        // this block. The mediation provider is set before initializeSdk is called.
        if (!instance.isInitialized()) {
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            AppLovinSdk.initializeSdk(this, new SdkInitCallback(this, 21));
        }

        // Same once-per-process guard for Audience Network.
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds
                    .buildInitSettings(this)
                    .withInitListener(new AudienceInitListener())
                    .initialize();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppPrefs.unregisterPrefListener(this, prefListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar Up button behaves like Back, and returning true marks the item as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A failure while cancelling notifications is swallowed so that onResume still reaches the
        // VPN check.
        try {
            new NotificationHelper(this).cancelSavedNotifications();
        } catch (Exception ignored) {
        }
        openNoneScreen();
    }

    /**
     * Redirects to NoneActivity and finishes this screen only when all three conditions hold: no
     * subscription, the VPN check is enabled in prefs, and a VPN connection is detected. It runs
     * from onResume and from the prefs listener.
     */
    public final void openNoneScreen() {
        if (!AppPrefs.hasSubscription(this) && AppPrefs.isVpnCheckEnabled(this) && HttpUtils2.isVpnConnected(this)) {
            Intent intent = new Intent();
            intent.setClass(this, NoneActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }
    }

    /*
     * ============================================================
     * Update App
     * ============================================================
     */

    @Override
    public final void onStart() {
        super.onStart();
        RemoteConfig.fetchRemoteConfig(getApplicationContext());

        // The whole dialog step sits in one try block, so bad JSON, a null field or a failure to
        // show is silently ignored.
        try {
            final String currentDialogPrefKey = "is_popup_app_new_update_dialog";
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The default is true, so the dialog is considered until a parsed config with
            // isCancelable true stores false here. After that, later starts return early. A
            // non-cancelable update keeps the flag true, so it is checked again on every start.
            if (!prefs.getBoolean(currentDialogPrefKey, true)) {
                return;
            }

            final String rcKey = "app_new_update_dialog_json";
            String json = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString(rcKey);
            // An empty or absent remote value means no dialog.
            if (TextUtils.isEmpty(json)) {
                return;
            }

            AppUpdateInfo updateInfo = new Gson().fromJson(json, AppUpdateInfo.class);
            // The flag is written before the version check, so a cancelable config switches the
            // dialog off even when its versionCode is too low to show anything.
            boolean isPopupAppNewUpdateDialog = !updateInfo.isCancelable;
            prefs.edit().putBoolean(
                    currentDialogPrefKey,
                    isPopupAppNewUpdateDialog
            ).apply();

            // Only a versionCode above 6 shows a dialog. For example, 7 shows it and 6 does not.
            if (updateInfo.versionCode > 6) {
                String title = updateInfo.title;
                if (TextUtils.isEmpty(title)) {
                    title = getString(R.string.dialog_new_version_title);
                }

                String message = updateInfo.message;
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.dialog_new_version_message);
                }

                String install = getString(R.string.download);
                String ctaButton = updateInfo.ctaButton;
                // A blank label, or "download" in any case, is replaced by the localized download
                // string.
                if (TextUtils.isEmpty(ctaButton) || ctaButton.equalsIgnoreCase("download")) {
                    ctaButton = install;
                }
                String downloadUrl = updateInfo.url;
                if (TextUtils.isEmpty(downloadUrl)) {
                    // With no URL in the config, a market link for the package name from
                    // RemoteConfig is used.
                    downloadUrl = String.format("market://details?id=%s", RemoteConfig.getAppPackageName());
                }

                boolean launchAppFirst = false;
                // If the package named in the config is installed, the positive button reads Open,
                // and its listener tries to launch that app before falling back to the URL.
                if (ActivityHelper.isPackageInstalled(this, updateInfo.packageName)) {
                    launchAppFirst = true;
                    ctaButton = getString(R.string.action_open);
                }

                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                dialogBuilder.setTitle(title);
                dialogBuilder.setMessage(message);
                UpdateDialogNavigateClickListener cancelListener = new UpdateDialogNavigateClickListener(this, updateInfo);
                CharSequence cancelText = dialogBuilder.getContext().getText(android.R.string.cancel);
                dialogBuilder.setNegativeButton(cancelText, cancelListener);
                dialogBuilder.setPositiveButton(ctaButton, new UpdateDialogOpenClickListener(this, launchAppFirst, updateInfo, downloadUrl));
                // When the update is not cancelable, Back and outside taps cannot close the
                // dialog; the negative button then closes the app instead.
                dialogBuilder.setCancelable(updateInfo.isCancelable);

                dialogBuilder.show();
            }
        } catch (Exception ignored) {
        }
    }
}
