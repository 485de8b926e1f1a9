/*
 * Starts the fullscreen video screen with a video id nested in an "i_bundle" extra. With an
 * enabled YouTube app package installed, it checks that the id reaches the player, which plays
 * with default modes. Without that package, no player is built and a get-the-app dialog shows. A
 * third test checks that the volume keys step the music stream one unit at a time. A developer key
 * is placed in remote config defaults before each test.
 */
package feed.reader.app.ui.activities.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ads.VolumeController;
import playerimpl.YoutubePlayerImpl;

@RunWith(RobolectricTestRunner.class)
public class YoutubeFullscreenActivityTest {

    @Before
    public void setKey() {
        // The key is set as a default and activated, so a value is present when the activity reads
        // api_android_developer_key.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("api_android_developer_key", "test-key"));
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    private YoutubeFullscreenActivity launch(String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        // The video id sits in a Bundle under i_bundle, not in a top-level extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeFullscreenActivity.class).putExtra("i_bundle", bundle);
        YoutubeFullscreenActivity activity = Robolectric.buildActivity(YoutubeFullscreenActivity.class, intent).setup().get();
        // Idling runs the posted work that either creates the player or shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loadsTheVideoIdIntoThePlayer() {
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        youtube.applicationInfo = new ApplicationInfo();
        youtube.applicationInfo.packageName = youtube.packageName;
        youtube.applicationInfo.enabled = true;
        // Without this installed and enabled package the player stays null, as
        // aMissingYoutubeAppShowsTheGetYoutubeDialog shows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);

        YoutubeFullscreenActivity activity = launch("vid42");

        YoutubePlayerImpl player = (YoutubePlayerImpl) activity.player;
        // player.service records what the player was told: the id it loaded and that playback
        // started.
        assertEquals("vid42", player.service.videoId);
        assertTrue(player.service.playing);
        // The unset modes become 1, the first mode: free orientation, flags 15, style 1.
        assertEquals(15, player.fullscreenControlFlags);
        assertFalse(player.fullscreen);
        assertEquals(1, player.playerStyle);
    }

    @Test
    public void aMissingYoutubeAppShowsTheGetYoutubeDialog() {
        YoutubeFullscreenActivity activity = launch("vid42");

        // With no YouTube package installed, player is never assigned.
        assertNull(activity.player);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Get YouTube App", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void theVolumeKeysSetTheMusicVolume() {
        // Clears the static audio manager so this activity supplies its own before the keys are
        // pressed.
        VolumeController.audioManager = null;
        YoutubeFullscreenActivity activity = launch("vid42");
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Starts the music stream at 5, a known value the key presses below are measured from.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        // From 5, one volume-up gave 6 and two volume-downs gave 4, so each press moves the music
        // stream by one step, and onKeyDown returns true to consume each key.
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Cleared again so the static does not carry this test's instance into other tests.
        VolumeController.audioManager = null;
    }
}
