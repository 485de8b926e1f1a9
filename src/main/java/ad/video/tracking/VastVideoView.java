package ad.video.tracking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.ads.b0;
import com.yahoo.ads.k0_2;
import com.yahoo.ads.u_2;
import com.yahoo.ads.webview.b_2;

import ad.omsdk.AppComponent;
import adsession.AdEvents;
import util.MainThreadExecutor;
import views.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * The VAST video view: plays the linear creative, shows its companions, overlay and AdChoices
 * icon, and fires the ad's tracking URLs as playback goes (ProgressTracker runs on each tick).
 */
public class VastVideoView extends RelativeLayout {
    public static final b0 logger = new b0(VastVideoView.class.getSimpleName());
    public static final String ERROR_SOURCE = VastVideoView.class.getName();

    public VastModel.VastAd vastAd = new VastModel.VastAd();
    public VastModel.AdContent adContent = new VastModel.AdContent();
    public VastModel.Creative creative;
    public VastModel.RewardInfo rewardInfo = new VastModel.RewardInfo();
    public InteractionListener interactionListener;
    public EventListener eventListener;
    public VastController.LoadCallback loadCallback;
    public k0_2 videoPlayer;
    public AppComponent omsdk;
    public AdEvents adEvents;
    public ViewabilityTracker viewabilityTracker;
    /** 1 while the video plays, 2 once it completed. */
    public int state;
    public int skipOffsetMillis;
    public int lastCountdown;
    /** The highest quartile whose trackers fired. */
    public int quartile;
    public boolean skipAvailable;
    public final Collection<VastModel.Tracker> firedTrackers = new HashSet<>();
    public final View videoView;
    public final View endCardView;
    public final View replayButton;
    public final View closeButton;
    public final View skipCountdown;
    public final TextView countdownView;
    public final ViewGroup companionContainer;
    /** Holds the background image shown behind the end card. */
    public final FrameLayout backgroundFrame;
    public b_2 overlayWebView;
    public AdChoicesView adChoicesView;

    public VastVideoView(Context context) {
        super(context);
        videoView = new View(context);
        endCardView = new View(context);
        replayButton = new View(context);
        closeButton = new View(context);
        countdownView = new TextView(context);
        skipCountdown = countdownView;
        companionContainer = new LinearLayout(context);
        backgroundFrame = new FrameLayout(context);
        adChoicesView = new AdChoicesView(context, new VastModel.AdData());
        endCardView.setVisibility(GONE);
        replayButton.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        for (View view : new View[]{backgroundFrame, videoView, endCardView, companionContainer, countdownView, replayButton, closeButton, adChoicesView}) {
            addView(view);
        }
        replayButton.setOnClickListener(new ReplayOrCloseClickListener(this, 0));
    }

    public interface InteractionListener {
        void onClickThrough();
    }

    public interface EventListener {
        void onError(u_2 error);
    }

    /** Adds a TrackingEvent named name for each non-empty URL. */
    public static void addTrackingEvents(List<TrackingEvent> events, List<String> urls, String name) {
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    events.add(new TrackingEvent(name, url));
                }
            }
        }
    }

    /** The integer setting at index, or defaultValue when there is none. */
    public static int getIntSetting(List<String> settings, int index, int defaultValue) {
        if (settings == null || index < 0 || index >= settings.size()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(settings.get(index).trim());
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    /** A VAST time "HH:MM:SS" or "HH:MM:SS.mmm" in ms, or -1. */
    public int toMillis(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 3) {
            return -1;
        }
        try {
            return (int) ((Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60) * 1000L
                    + Math.round(Double.parseDouble(parts[2]) * 1000));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** An offset as a VAST time or a percentage of the duration, in ms, or -1. */
    public int parseOffset(String offset) {
        if (offset != null && offset.trim().endsWith("%")) {
            try {
                float percent = Float.parseFloat(offset.trim().replace("%", ""));
                return (int) (getDuration() * percent / 100);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return toMillis(offset);
    }

    /** A color "#RRGGBB" (or a color name), black when it is not one. */
    public int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException e) {
            return Color.BLACK;
        }
    }

    public int getDuration() {
        return videoPlayer == null ? 0 : videoPlayer.getDuration();
    }

    /** When the ad may be skipped; the duration when it has no skip offset. */
    public int getSkipOffset(int duration) {
        return skipOffsetMillis > 0 && skipOffsetMillis < duration ? skipOffsetMillis : duration;
    }

    public List<VastModel.Tracker> getWrapperTrackers(VastModel.TrackableEvent event) {
        List<VastModel.Tracker> trackers = vastAd.wrapperTrackingEvents.get(event);
        return trackers == null ? new ArrayList<>() : trackers;
    }

    /** Fires the trackers not fired yet, each once, with the playback position. */
    public void fireTrackers(List<VastModel.Tracker> trackers, int position) {
        if (trackers == null) {
            return;
        }
        List<TrackingEvent> events = new ArrayList<>();
        for (VastModel.Tracker tracker : trackers) {
            if (tracker != null && firedTrackers.add(tracker)) {
                events.add(new PositionedTrackingEvent(String.valueOf(tracker.event), tracker.url, position));
            }
        }
        TrackingEvent.fireEvents(events);
    }

    public void onUserInteraction() {
        MainThreadExecutor.post(new PlayerEventRunnable(this, 0));
    }

    /** A click on the video: the ad's listener and Open Measurement hear of it. */
    public void handleClick() {
        onUserInteraction();
        MainThreadExecutor.post(new PlayerEventRunnable(this, 1));
        MainThreadExecutor.post(new PlayerEventRunnable(this, 2));
    }

    public void onClickThroughOpened() {
        if (interactionListener != null) {
            interactionListener.onClickThrough();
        }
    }

    public void notifyLoaded(u_2 error) {
        if (loadCallback != null) {
            loadCallback.onLoaded(error);
        }
    }

    public void reportError(u_2 error) {
        logger.c(error.toString());
        if (eventListener != null) {
            eventListener.onError(error);
        }
    }

    /** The screen stays on while the video plays. */
    public void refreshState() {
        setKeepScreenOn(state == 1);
    }

    /** The skip countdown as the ad stands: its seconds left until it may be skipped, none once it may. */
    public void refreshProgress() {
        boolean counting = !skipAvailable && lastCountdown > 0;
        countdownView.setVisibility(counting ? VISIBLE : GONE);
        if (counting) {
            countdownView.setText(String.valueOf(lastCountdown));
        }
    }

    /** The video ended: the end card and the replay button take its place. */
    public void onPlaybackComplete() {
        state = 2;
        videoView.setVisibility(GONE);
        endCardView.setVisibility(VISIBLE);
        replayButton.setVisibility(VISIBLE);
        refreshState();
    }

    /** Closes the ad's activity. */
    public void close() {
        Activity activity = ViewUtils.getActivity(this);
        if (activity != null) {
            activity.finish();
        }
    }
}
