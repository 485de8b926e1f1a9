package feed.reader.app.ui.activities.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import playerimpl.YoutubePlayerImpl;

@RunWith(RobolectricTestRunner.class)
public class YoutubeFullscreenActivityTest {

    @Before
    public void setKey() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("api_android_developer_key", "test-key"));
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    private YoutubeFullscreenActivity launch(String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeFullscreenActivity.class).putExtra("i_bundle", bundle);
        YoutubeFullscreenActivity activity = Robolectric.buildActivity(YoutubeFullscreenActivity.class, intent).setup().get();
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
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(youtube);

        YoutubeFullscreenActivity activity = launch("vid42");

        YoutubePlayerImpl player = (YoutubePlayerImpl) activity.player;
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

        assertNull(activity.player);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Get YouTube App", shadowOf(dialog).getTitle().toString());
    }
}
