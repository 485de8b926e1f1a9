/*
 * Plays one video, taken from the "videoId" value in the intent's "i_bundle" extra, in a
 * full-screen player view. onCreate builds the view and starts initialization with the developer
 * key. onInitializationSuccess then attaches listeners, applies the orientation and controls
 * modes, and loads the video. If initialization fails, onInitializationFailure either shows a
 * dialog pointing to the store or app settings, or shows a toast. Non-subscribers have an
 * interstitial preloaded in onCreate, and onBackPressed shows it in place of leaving when one is
 * available. onDestroy releases the ads and unregisters the preference listener registered in
 * onCreate.
 */
package feed.reader.app.ui.activities.youtube;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.common.FragmentPrefListener;

import ads.ActivityHelper;
import ads.AdBanners;
import ads.RemoteConfig;
import ads.AppPrefs;
import ads.NotificationHelper;
import ads.VolumeController;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import analytics.MapUtils;

import callbacks.InterstitialLoadCallback;

import player.InitializationResult;
import player.YoutubePlayer;
import player.YoutubeBaseActivity;
import player.YoutubePlayerView;

import enums.StoredMode;

import playerimpl.PlayServicesUtils;
import playerimpl.PlayerEventListener;
import playerimpl.PlayerException;
import playerimpl.PlayerStateListener;
import playerimpl.YoutubePlayerImpl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class YoutubeFullscreenActivity extends YoutubeBaseActivity implements YoutubePlayer.OnInitializedListener,
        YoutubePlayer.OnFullscreenListener,
        YoutubePlayer.PlaybackEventListener {

    /**
     * A zero in controlsMode or orientationMode means unset, and onCreate replaces it with 1.
     */
    public static final int DEFAULT_VALUE = 0;
    public Bundle intentBundle;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public InterstitialAd facebookInterstitial;
    public MaxInterstitialAd applovinInterstitial;
    public int controlsMode;
    public int orientationMode;
    public YoutubePlayerView playerView;
    public YoutubePlayer player;
    /**
     * Saved in onSaveInstanceState and read back in onRestoreInstanceState. onActivityResult
     * clears it for request code 1500.
     */
    public boolean handleError = true;
    public int interstitialRetryAttempt;
    /**
     * When set, onRestart routes through onBackPressed, so returning to this activity may show the
     * interstitial or close the screen.
     */
    public boolean finishOnRestart;
    public boolean adShown = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it stays attached for the whole
     * life of the activity.
     */
    public final FragmentPrefListener lifecycleListener = new FragmentPrefListener(this, 1);

    public String videoId;

    /**
     * Requires the player to be a YoutubePlayerImpl, because the cast and its service are used
     * directly. A RemoteException from the service is rethrown as PlayerException, so a failing
     * listener setup or video load ends the callback instead of leaving a half-configured player.
     * Modes 2 and 3 fix the screen orientation, which is why onConfigurationChanged toggles
     * fullscreen only for modes 0 and 1.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onInitializationSuccess(final YoutubePlayer player, final boolean wasRestored) {
        this.player = player;
        final YoutubePlayerImpl playerImpl = (YoutubePlayerImpl) player;
        try {
            playerImpl.service.setPlaybackEventListener(new PlayerEventListener(this));
        } catch (RemoteException e) {
            throw new PlayerException(e);
        }
        try {
            playerImpl.service.setPlayerStateChangeListener(new PlayerStateListener(this));
        } catch (RemoteException e) {
            throw new PlayerException(e);
        }
        // orientation mode decides the fullscreen control flags and the requested orientation
        switch (StoredMode.ordinal(orientationMode)) {
            // Mode 0 sets control flags but leaves fullscreen to onConfigurationChanged. Mode 1
            // uses the same flags and also enters fullscreen immediately.
            case 0: {
                playerImpl.setFullscreenControlFlags(15);
                break;
            }
            case 1: {
                playerImpl.setFullscreenControlFlags(15);
                playerImpl.setFullscreen(true);
                break;
            }
            case 2: {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                playerImpl.setFullscreenControlFlags(10);
                playerImpl.setFullscreen(true);
                break;
            }
            case 3: {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                playerImpl.setFullscreenControlFlags(10);
                playerImpl.setFullscreen(true);
                break;
            }
        }
        // Ordinals 1 and 2 pick styles 2 and 3. Every other ordinal, including 0, falls to style
        // 1.
        switch (StoredMode.ordinal(controlsMode)) {
            case 1: {
                playerImpl.setPlayerStyle(2);
                break;
            }
            case 2: {
                playerImpl.setPlayerStyle(3);
                break;
            }
            default: {
                playerImpl.setPlayerStyle(1);
            }
        }
        // On a restored player the video is already loaded, so loadVideo runs only on a fresh
        // initialization.
        if (!wasRestored) {
            try {
                playerImpl.service.loadVideo(videoId);
            } catch (RemoteException e) {
                throw new PlayerException(e);
            }
        }
    }

    @Override
    public final void onInitializationFailure(final InitializationResult result) {
        // A nonzero requestCode marks the three service results that the user can resolve. Every
        // other result leads to the toast branch below.
        final int requestCode;
        switch (result) {
            case SERVICE_MISSING:
            case SERVICE_VERSION_UPDATE_REQUIRED:
            case SERVICE_DISABLED: {
                requestCode = 1;
                break;
            }
            default: {
                requestCode = 0;
                break;
            }
        }
        if (requestCode != 0) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            Intent intent = null;
            switch (result) {
                case SERVICE_MISSING:
                case SERVICE_VERSION_UPDATE_REQUIRED: {
                    final String packageName = PlayServicesUtils.getPlayServicesPackage(this);
                    // The store intent opens the market URI with the Play services package as its
                    // "id" query parameter. It is limited to the com.android.vending package and
                    // opened as a new document.
                    intent = new Intent(Intent.ACTION_VIEW, PlayServicesUtils.MARKET_URI.buildUpon().appendQueryParameter("id", packageName).build());
                    intent.setPackage("com.android.vending");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    break;
                }
                case SERVICE_DISABLED: {
                    // A disabled service is handled by opening the app details settings page for
                    // the Play services package.
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", PlayServicesUtils.getPlayServicesPackage(this), null));
                    break;
                }
            }
            final InitializationResult.DialogClickListener dialogClickListener = new InitializationResult.DialogClickListener(this, intent);
            final Resources resources = getResources();
            // Falls back to the default locale when resources, their configuration or its locale
            // is null.
            final Locale locale = resources == null || resources.getConfiguration() == null || resources.getConfiguration().locale == null ? Locale.getDefault() : resources.getConfiguration().locale;
            final HashMap<String, String> strings = new HashMap<>();
            strings.put("error_initializing_player", "An error occurred while initializing the YouTube player.");
            strings.put("get_youtube_app_title", "Get YouTube App");
            strings.put("get_youtube_app_text", "This app won't run without the YouTube App, which is missing from your device");
            strings.put("get_youtube_app_action", "Get YouTube App");
            strings.put("enable_youtube_app_title", "Enable YouTube App");
            strings.put("enable_youtube_app_text", "This app won't work unless you enable the YouTube App.");
            strings.put("enable_youtube_app_action", "Enable YouTube App");
            strings.put("update_youtube_app_title", "Update YouTube App");
            strings.put("update_youtube_app_text", "This app won't work unless you update the YouTube App.");
            strings.put("update_youtube_app_action", "Update YouTube App");
            // The English defaults are passed for localization twice, first with the language code
            // and then with language_country. For example, a pt-BR locale gives keys "pt" and then
            // "pt_BR".
            MapUtils.loadLocalizedStrings(strings, locale.getLanguage());
            final String valueOfLang = String.valueOf(locale.getLanguage());
            final String valueOfCountry = String.valueOf(locale.getCountry());
            MapUtils.loadLocalizedStrings(strings, new StringBuilder(valueOfLang.length() + 1 + valueOfCountry.length()).append(valueOfLang).append("_").append(valueOfCountry).toString());
            final String errorTitle = strings.get("error_initializing_player");
            final String getYoutubeTitle = strings.get("get_youtube_app_title");
            final String getYoutubeText = strings.get("get_youtube_app_text");
            final String getYoutubeAction = strings.get("get_youtube_app_action");
            final String enableYoutubeTitle = strings.get("enable_youtube_app_title");
            final String enableYoutubeText = strings.get("enable_youtube_app_text");
            final String enableYoutubeAction = strings.get("enable_youtube_app_action");
            final String updateYoutubeTitle = strings.get("update_youtube_app_title");
            final String updateYoutubeText = strings.get("update_youtube_app_text");
            final String updateYoutubeAction = strings.get("update_youtube_app_action");
            // Only the three service results reach this switch, and each has its own case. The
            // default branch throws IllegalArgumentException with the result name.
            switch (result) {
                case SERVICE_MISSING: {
                    builder.setTitle(getYoutubeTitle).setMessage(getYoutubeText).setPositiveButton(getYoutubeAction, dialogClickListener);
                    break;
                }
                case SERVICE_DISABLED: {
                    builder.setTitle(enableYoutubeTitle).setMessage(enableYoutubeText).setPositiveButton(enableYoutubeAction, dialogClickListener);
                    break;
                }
                case SERVICE_VERSION_UPDATE_REQUIRED: {
                    builder.setTitle(updateYoutubeTitle).setMessage(updateYoutubeText).setPositiveButton(updateYoutubeAction, dialogClickListener);
                    break;
                }
                default: {
                    final String valueOfResult = String.valueOf(result.name());
                    throw new IllegalArgumentException(valueOfResult.length() != 0 ? "Unexpected errorReason: ".concat(valueOfResult) : new String("Unexpected errorReason: "));
                }
            }
            builder.create().show();
        } else {
            // The toast is wrapped in try/catch so a failure to show it cannot crash the failure
            // callback.
            final String errorMessage = String.format("There was an error initializing the YouTubePlayer (%s)", result);
            try {
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Request code 2000 runs player initialization again with a freshly read developer key, which
     * must not be empty. Request code 1500 only clears handleError. Other codes are ignored.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (requestCode == 2000) {
            final YoutubePlayerView view = playerView;
            final String developerKey = RemoteConfig.getApiAndroidDeveloperKey();
            util.CountryFilter.checkNotEmpty(developerKey, "Developer key cannot be null or empty");
            view.initializer.initialize(view, developerKey, this);
        } else if (requestCode == 1500) {
            handleError = false;
        }
    }

    /**
     * The remote config value picks which interstitial to check, the same key onCreate used to
     * load one. If that ad can be shown, it is shown and the method returns without leaving, so
     * the activity stays open behind the ad. Otherwise the normal back handling runs, followed by
     * ActivityHelper.onScreenExit.
     */
    @Override
    public final void onBackPressed() {
        final String adSource = FirebaseRemoteConfig.getInstance().getString("default_interstitial_ads_youtube_player");
        switch (adSource) {
            case "facebook": {
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    adShown = true;
                    facebookInterstitial.show();
                    return;
                }
                break;
            }
            case "applovin": {
                if (applovinInterstitial != null && applovinInterstitial.isReady()) {
                    adShown = true;
                    applovinInterstitial.showAd();
                    return;
                }
                break;
            }
            case "admob": {
                // AdMob is checked only for a non-null field. The callback clears the field once
                // the ad has shown, so the next back press takes the normal exit path.
                if (admobInterstitial != null) {
                    adShown = true;
                    admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            admobInterstitial = null;
                            AdBanners.reportAdShown(YoutubeFullscreenActivity.this);
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdBanners.reportAdDismissed(YoutubeFullscreenActivity.this);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(final AdError error) {
                            AdBanners.reportAdClosed(YoutubeFullscreenActivity.this);
                        }
                    });
                    admobInterstitial.show(this);
                    return;
                }
                break;
            }
            default:
                break;
        }
        super.onBackPressed();
        ActivityHelper.onScreenExit(this);
    }

    /**
     * Expects the intent to carry the "i_bundle" extra. A missing "videoId" inside it becomes the
     * empty string.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.registerPrefListener(this, lifecycleListener);
        intentBundle = getIntent().getBundleExtra("i_bundle");
        videoId = intentBundle.getString("videoId", "");
        // Both modes replace zero (DEFAULT_VALUE) with 1. The switch in onInitializationSuccess
        // therefore never receives a raw zero.
        int themeId = controlsMode;
        if (themeId == DEFAULT_VALUE) {
            themeId = 1;
        }
        controlsMode = themeId;
        if (orientationMode == DEFAULT_VALUE) {
            orientationMode = 1;
        }
        // The player view is created and initialization is started before the view is added as
        // content. It fills the whole window on a black background.
        playerView = new YoutubePlayerView(this);
        final String developerKey = RemoteConfig.getApiAndroidDeveloperKey();
        util.CountryFilter.checkNotEmpty(developerKey, "Developer key cannot be null or empty");
        playerView.initializer.initialize(playerView, developerKey, this);
        addContentView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerView.setBackgroundResource(android.R.color.black);
        // show ad on player close only
        final Intent intent = getIntent();
        try {
            // Launches whose "activity_name" extra is "DeepLinkActivity" skip the interstitial, as
            // do subscribers. Any exception during ad setup is swallowed so playback setup is
            // unaffected.
            final String activityName = intent.getStringExtra("activity_name");
            final boolean showAd = !Objects.equals(activityName, "DeepLinkActivity");
            if (!AppPrefs.hasSubscription(this) && showAd) {
                final String adSource = FirebaseRemoteConfig.getInstance().getString("default_interstitial_ads_youtube_player");
                switch (adSource) {
                    case "facebook": {
                        // Any earlier Facebook interstitial is destroyed before a new one is
                        // created. A blank remote id falls back to the shared Facebook
                        // interstitial id.
                        if (facebookInterstitial != null) {
                            facebookInterstitial.destroy();
                            facebookInterstitial = null;
                        }
                        String facebookAdId = FirebaseRemoteConfig.getInstance().getString("facebook_interstitial_id_youtube");
                        if (TextUtils.isEmpty(facebookAdId.trim())) {
                            facebookAdId = RemoteConfig.getFacebookInterstitialId();
                        }
                        facebookInterstitial = new InterstitialAd(this, facebookAdId);
                        AdBanners.loadFacebookInterstitial(this, facebookInterstitial);
                        break;
                    }
                    case "applovin": {
                        // The AppLovin interstitial is created only once and reused.
                        // loadMaxInterstitial is called for it on every pass.
                        if (applovinInterstitial == null) {
                            String applovinAdId = FirebaseRemoteConfig.getInstance().getString("applovin_interstitial_id_youtube");
                            if (TextUtils.isEmpty(applovinAdId.trim())) {
                                applovinAdId = RemoteConfig.getApplovinInterstitialId();
                            }
                            applovinInterstitial = new MaxInterstitialAd(applovinAdId, this);
                        }
                        AdBanners.loadMaxInterstitial(this, applovinInterstitial);
                        break;
                    }
                    case "admob": {
                        // An empty AdMob id falls back to the shared one. The load result goes to
                        // InterstitialLoadCallback, which receives this activity; this class
                        // itself never assigns admobInterstitial.
                        String interstitialAdId = FirebaseRemoteConfig.getInstance().getString("admob_interstitial_id_youtube");
                        if (TextUtils.isEmpty(interstitialAdId)) {
                            interstitialAdId = RemoteConfig.getAdmobInterstitialId();
                        }
                        final AdRequest adRequest = new AdRequest.Builder().build();
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, interstitialAdId, adRequest, new InterstitialLoadCallback(this));
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (final Exception ignored) {
        }
    }

    /**
     * The Facebook and AppLovin interstitials are destroyed and cleared before super.onDestroy.
     * The preference listener is unregistered last, pairing with its registration in onCreate.
     */
    @Override
    public final void onDestroy() {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }
        if (applovinInterstitial != null) {
            applovinInterstitial.destroy();
            applovinInterstitial = null;
        }
        super.onDestroy();
        AppPrefs.unregisterPrefListener(this, lifecycleListener);
    }

    /**
     * Only orientation ordinals 0 and 1 follow the device. For example, rotating to landscape
     * enters fullscreen and rotating to portrait leaves it. Ordinals 2 and 3 keep the orientation
     * requested during initialization. The null check on player covers rotations before
     * initialization has succeeded.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int orientationVal = StoredMode.ordinal(orientationMode);
        if (orientationVal == 0 || orientationVal == 1) {
            final int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (player != null) ((YoutubePlayerImpl) player).setFullscreen(true);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (player != null) ((YoutubePlayerImpl) player).setFullscreen(false);
            }
        }
    }

    /**
     * Volume up and down are consumed here and sent to VolumeController. All other keys go to the
     * default handling.
     */
    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            VolumeController.adjustVolume(this, true);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            VolumeController.adjustVolume(this, false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        if (finishOnRestart) {
            onBackPressed();
        }
    }

    /**
     * A saved state that lacks the key restores handleError as false, not true.
     */
    @Override
    public final void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        handleError = savedInstanceState.getBoolean("handleError", false);
    }

    /**
     * Saved notifications are cancelled whenever the player returns to the foreground. Any failure
     * is ignored.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            final NotificationHelper notificationHelper = new NotificationHelper(this);
            notificationHelper.cancelSavedNotifications();
        } catch (final Exception ignored) {
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("handleError", handleError);
    }
}
