package app.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yahoo.ads.b0;
import com.yahoo.ads.j_2;
import com.yahoo.ads.k0_2;
import com.yahoo.ads.l_2;

import ad.omsdk.AppComponent;
import adsession.AdEvents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.json.JSONObject;

/**
 * The video component of a native ad: its player, its playback state, and the Open Measurement
 * events of its session. Its steps (VideoPlaybackRunnable, VideoProgressRunnable,
 * OmsdkEventRunnable) run on the main thread; fireEvent tells the ad's listener.
 */
public class VideoAdSession implements NativeComponent {
    public static final b0 logger = new b0(VideoAdSession.class.getSimpleName());
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** Steps queued until the player is ready; VideoPlaybackRunnable(0) runs them. */
    public final Collection<Runnable> pendingTasks = new ArrayList<>();
    public final ViewabilityTracker viewabilityTracker = new ViewabilityTracker();
    public k0_2 videoPlayer;
    public float volume;
    public boolean started;
    public boolean completed;
    public boolean paused;
    public int quartile;
    /** The video's duration in ms, read from the player once it is ready. */
    public int duration;
    public AppComponent mediaEvents;
    public AdEvents adEvents;
    public NativeAd.Listener listener;

    public void fireEvent(String eventId) {
        if (listener != null) {
            listener.onEvent(VideoAdSession.class.getSimpleName(), eventId, null);
        }
    }

    @Override
    public void fireEvent(Context context, String eventId, Map<String, Object> args) {
        if (listener != null) {
            listener.onEvent(VideoAdSession.class.getSimpleName(), eventId, args);
        }
    }

    public void post(Runnable step) {
        handler.post(step);
    }

    /** Builds the video component of a native ad ("video/*-v1"). */
    public static final class Factory implements l_2.Factory {
        @Override
        public j_2 a(Context context, JSONObject json, Object... args) {
            return new VideoAdSession();
        }
    }
}
