/*
 * Launches the YouTube fullscreen player and the entry detail screen with Remote Config values and
 * ad fill flags set per test. It then drives three behaviours: the exit interstitial on back,
 * interstitial retries with a growing delay, and banner changes when the temporary banner-hide
 * preference flips. The @After hook sets every key a test may use back to an empty string and
 * clears the AdMob and AppLovin fill, since these settings are static and outlive a single test.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import ads.AppPrefs;
import feed.reader.app.ui.activities.feed.EntryDetailActivity;
import feed.reader.app.ui.activities.youtube.YoutubeFullscreenActivity;
import playerimpl.YoutubePlayerImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pref listener's kinds, each on the screen that registers it. */
@RunWith(RobolectricTestRunner.class)
public class FragmentPrefListenerTest {
    private static final String[] KEYS = {"default_interstitial_ads_youtube_player", "default_banner_ads_entry_detail",
            "default_banner_ads_fullscreen_feeds", "api_android_developer_key"};

    private static void config(String... pairs) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    @After
    public void reset() {
        for (String key : KEYS) {
            config(key, "");
        }
        MobileAds.setFill(false);
        AppLovinSdk.setFill(false);
    }

    private static YoutubeFullscreenActivity player() {
        // Installs an enabled package under the YouTube app's package name before launch and
        // passes the video id in the bundle extra. Idling after setup runs the player and ad work
        // posted during creation.
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        youtube.applicationInfo = new ApplicationInfo();
        youtube.applicationInfo.packageName = youtube.packageName;
        youtube.applicationInfo.enabled = true;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);
        Bundle bundle = new Bundle();
        bundle.putString("videoId", "vid42");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeFullscreenActivity.class).putExtra("i_bundle", bundle);
        YoutubeFullscreenActivity activity = Robolectric.buildActivity(YoutubeFullscreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theExitInterstitialPausesThePlayerAndItsCloseEndsThePlayer() {
        config("api_android_developer_key", "test-key", "default_interstitial_ads_youtube_player", "admob");
        MobileAds.setFill(true);
        YoutubeFullscreenActivity activity = player();
        InterstitialAd ad = activity.admobInterstitial;
        YoutubePlayerImpl player = (YoutubePlayerImpl) activity.player;
        assertTrue(player.service.playing);

        // Pressing back with a loaded interstitial does not finish the screen; it pauses and
        // releases the player, and finishing waits for the ad's dismissal.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertFalse(player.service.playing);
        assertTrue(player.released);

        ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        // 50 ms of looper time lets the finish that follows the dismissal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedPlayerInterstitialRetriesWithAGrowingDelayUntilOneLoads() {
        config("api_android_developer_key", "test-key", "default_interstitial_ads_youtube_player", "applovin");
        YoutubeFullscreenActivity activity = player();
        assertEquals(1, activity.interstitialRetryAttempt);
        // With no AppLovin fill, the first load fails at launch. The next load comes exactly 2000
        // ms later and also fails, after which the attempt counter is 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(1, activity.interstitialRetryAttempt);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, activity.interstitialRetryAttempt);

        AppLovinSdk.setFill(true);
        // With fill on, the load due within 4 s of the second failure succeeds and resets the
        // counter to 0. The retry delay therefore goes from 2 s to 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, activity.interstitialRetryAttempt);
        assertTrue(activity.applovinInterstitial.isReady());
    }

    @Test
    public void hiddenBannersLoadTheFullscreenBannerAndTheDetailScreensTopBannerComesBackASecondAfter() {
        config("default_banner_ads_entry_detail", "admob", "default_banner_ads_fullscreen_feeds", "applovin");
        EntryDetailActivity activity = Robolectric.buildActivity(EntryDetailActivity.class).setup().get();
        Object top = activity.admobTopBanner;
        assertNotNull(top);

        // Hiding banners through the preference loads an AppLovin banner at the bottom, the
        // network configured for fullscreen feeds.
        AppPrefs.setTemporaryHideBanner(activity, true);
        assertNotNull(activity.applovinBottomBanner);

        AppPrefs.setTemporaryHideBanner(activity, false);
        assertNull(activity.applovinBottomBanner);
        // Showing banners again drops the bottom banner at once. The top banner stays the same
        // object for 999 ms and is replaced by a new one at 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertSame(top, activity.admobTopBanner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNotSame(top, activity.admobTopBanner);
        assertNotNull(activity.admobTopBanner);
    }
}
