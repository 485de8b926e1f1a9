package player;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import playerimpl.PlayServicesUtils;
import playerimpl.PlayerService;
import playerimpl.YoutubePlayerImpl;

// Stand-in for the YouTube Android Player API's YouTubePlayerView. Nothing remote: initialization
// succeeds when the YouTube app is installed and enabled on the device, and fails with
// SERVICE_MISSING or SERVICE_DISABLED otherwise. The outcome is posted to the main thread.
public class YoutubePlayerView extends FrameLayout {
    public final Initializer initializer = new Initializer();

    public YoutubePlayerView(Context context) {
        super(context);
    }

    public static final class Initializer {
        public void initialize(YoutubePlayerView view, String developerKey, YoutubePlayer.OnInitializedListener listener) {
            InitializationResult failure = null;
            try {
                ApplicationInfo info = view.getContext().getPackageManager().getApplicationInfo(PlayServicesUtils.getPlayServicesPackage(view.getContext()), 0);
                if (!info.enabled) {
                    failure = InitializationResult.SERVICE_DISABLED;
                }
            } catch (PackageManager.NameNotFoundException e) {
                failure = InitializationResult.SERVICE_MISSING;
            }
            final InitializationResult result = failure;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result == null) {
                    listener.onInitializationSuccess(new YoutubePlayerImpl(new PlayerService()), false);
                } else {
                    listener.onInitializationFailure(result);
                }
            });
        }
    }
}
