/*
 * Per-tick progress handling for a VAST video ad, run through SafeRunnable with the current
 * playback position in milliseconds. Each run reveals companion images whose offset has been
 * reached, then shows and loads the overlay web view once its offset passes. It then updates the
 * skip countdown and adds viewable time to the viewability tracker. Finally it fires quartile
 * trackers with OMSDK events, and progress trackers whose offset has been reached. State kept on
 * the VastVideoView across ticks (lastCountdown, skipAvailable, quartile, firedTrackers) keeps
 * these milestones from repeating. View changes are posted through MainThreadExecutor, and the
 * quartile and progress steps run only when the ad has a creative.
 */
package ad.video.tracking;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import analytics.MapUtils;
import com.yahoo.ads.b0;

import app.dispatch.DispatchRunnable;
import ad.omsdk.AppComponent;
import adsession.OmsdkAdSession;
import tasks.SafeRunnable;
import util.MainThreadExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ProgressTracker extends SafeRunnable {
    public final VastVideoView videoAd;
    /**
     * Playback position in milliseconds for this tick; every step compares against it.
     */
    public final int position;

    public ProgressTracker(VastVideoView videoAd, int position) {
        this.videoAd = videoAd;
        this.position = position;
    }

    @Override
    public final void safeRun() {
        int countdown;

        // The image views, if any
        if (videoAd.companionContainer != null) {
            int currentPosition = position;

            for (int index = 0; index < videoAd.companionContainer.getChildCount(); index++) {
                View childAt = videoAd.companionContainer.getChildAt(index);
                // Each companion child should be a FrameLayout that wraps the image as its first
                // child. An image that is not visible is revealed once position reaches its
                // offset: with an offset of 5000, it is revealed on the first tick at or after
                // 5000 ms.
                if (childAt instanceof FrameLayout) {
                    View childAt2 = ((FrameLayout) childAt).getChildAt(0);
                    if (childAt2.getVisibility() != View.VISIBLE && (childAt2 instanceof TrackedImageView)) {
                        TrackedImageView imageView = (TrackedImageView) childAt2;
                        if (currentPosition >= imageView.getOffset()) {
                            MainThreadExecutor.post(new ShowImageViewRunnable(imageView));
                        }
                    }
                }
            }
        }

        // Shows the overlay WebView, if needed
        VastVideoView videoAd2 = videoAd;
        int currentPosition2 = position;

        // The overlay steps need the overlay web view, the VAST extension and its overlay all to
        // be present.
        if (videoAd2.overlayWebView != null) {
            VastModel.Extension activePreRollPlayback = videoAd2.vastAd.extension;

            if (activePreRollPlayback != null) {
                VastModel.Overlay activePreRollCreative = activePreRollPlayback.overlay;

                // A negative parsed offset counts as 0. Requiring GONE stops the overlay from
                // loading again once it is shown; it is shown on the main thread, so ticks before
                // that runs can load it again.
                if (activePreRollCreative != null && currentPosition2 > Math.max(0, videoAd2.parseOffset(activePreRollCreative.offset)) &&
                        videoAd2.overlayWebView.getVisibility() == View.GONE) {
                    MainThreadExecutor.post(() -> videoAd2.overlayWebView.setVisibility(View.VISIBLE));

                    // The overlay resource content is handed to DispatchRunnable together with the
                    // web view, with code 20.
                    String clickthrough = videoAd2.vastAd.extension.overlay.resource.content;
                    MainThreadExecutor.execute(new DispatchRunnable(clickthrough, videoAd2.overlayWebView, 20));

                    VastModel.Extension playback = videoAd2.vastAd.extension;

                    if (playback != null) {
                        VastModel.Overlay creative = playback.overlay;
                        if (creative != null) {
                            HashMap trackingEvents = creative.trackingEvents;
                            if (trackingEvents != null) {
                                // Overlay creativeView trackers are fired with 0 as the position
                                // argument, not the current position.
                                videoAd2.fireTrackers((List) trackingEvents.get(VastModel.TrackableEvent.creativeView), 0);
                            }
                        }
                    }
                }
            }
        }

        // Countdown until the ad can be skipped
        if (!videoAd.skipAvailable) {
            int currentPositionInEffect = position;
            int duration = videoAd.getDuration();
            int skipOffset = videoAd.getSkipOffset(duration);

            // The countdown is whole seconds rounded up. With skipOffset 5000 and position 3200,
            // (5000 - 3200) / 1000.0 is 1.8, and ceil gives 2. Once position passes skipOffset,
            // the countdown is 0.
            if (currentPositionInEffect > skipOffset) {
                countdown = 0;
            } else {
                countdown = (int) Math.ceil((skipOffset - currentPositionInEffect) / 1000.0d);
            }

            if (countdown > 0) {
                // The countdown view is updated only when the whole-second value changes, so ticks
                // within the same second post nothing.
                if (countdown != videoAd.lastCountdown) {
                    videoAd.lastCountdown = countdown;
                    MainThreadExecutor.post(new PlayerEventTask(videoAd, countdown, 0));
                }
            } else if (skipOffset != duration) {
                videoAd.skipAvailable = true;
                MainThreadExecutor.post(new PlayerCallbackRunnable(videoAd, 3));
            }
        }

        ViewabilityTracker tracker = videoAd.viewabilityTracker;
        int currentPostistionForSkipProgressAd = position;
        if (tracker != null && tracker.target != null) {
            int state = tracker.state;
            // In state 3, the gap since the last tick is added to viewed time. With lastPosition
            // 2000 and position 2250, 250 is added. A gap over 1500 ms, or a position that did not
            // advance, adds nothing.
            if (state == 3) {
                int lastPosition = tracker.lastPosition;
                if (currentPostistionForSkipProgressAd > lastPosition) {
                    int elapsed = currentPostistionForSkipProgressAd - lastPosition;
                    if (elapsed <= 1500) {
                        tracker.viewedTime += elapsed;
                    }
                }
            }
            // lastPosition is updated on every tick, whatever the state, so the next gap is
            // measured from here.
            tracker.lastPosition = currentPostistionForSkipProgressAd;
            // Any state other than 4 completes once viewed time reaches the required time.
            // Otherwise, state 1 moves to 2 once position reaches startOffset. The tracker is
            // started the first time, and resumed later if pending.
            if (state != 4 && tracker.viewedTime >= tracker.requiredTime) {
                tracker.complete();
            } else if (state == 1 && currentPostistionForSkipProgressAd >= tracker.startOffset) {
                tracker.state = 2;
                MainThreadExecutor.post(new TrackerStateRunnable(tracker));
                if (!tracker.started) {
                    tracker.started = true;
                    MainThreadExecutor.execute(new TrackerStartRunnable(tracker));
                } else if (tracker.pending) {
                    tracker.resume();
                }
            }
        }
        // Without a creative there are no linear tracking events, so the quartile and progress
        // steps are skipped.
        if (videoAd.creative == null) {
            return;
        }

        VastVideoView videoAdHost = videoAd;
        int currentPositionInHost = position;
        int duration2 = videoAdHost.getDuration();
        // Thresholds are integer quarters of the duration: 30000 ms gives 7500, 15000 and 22500.
        // quartile records the highest one fired, so each fires once, and a tick past several
        // thresholds fires all of them in order.
        int quarter = duration2 / 4;
        if (currentPositionInHost >= quarter && videoAdHost.quartile < 1) {
            videoAdHost.quartile = 1;
            VastModel.TrackableEvent firstQuartile = VastModel.TrackableEvent.firstQuartile;
            // Wrapper trackers fire before the creative's own linear trackers for the same event.
            videoAdHost.fireTrackers(videoAdHost.getWrapperTrackers(firstQuartile), currentPositionInHost);
            HashMap map = videoAdHost.creative.linear.trackingEvents;
            videoAdHost.fireTrackers((List) map.get(firstQuartile), currentPositionInHost);
            AppComponent appComponent = videoAdHost.omsdk;
            if (appComponent != null) {
                // OMSDK failures are logged and swallowed, so the remaining quartile and progress
                // steps still run.
                try {
                    OmsdkAdSession omsdkAdSession = (OmsdkAdSession) appComponent.adSession;
                    MapUtils.verifySessionActive(omsdkAdSession);
                    omsdkAdSession.statePublisher.publish("firstQuartile");
                    VastVideoView.logger.a("Fired OMSDK Q1 event.");

                } catch (Throwable error) {
                    VastVideoView.logger.d("Error occurred firing OMSDK Q1 event.", error);
                }
            }
        }
        // Same pattern as the first quartile, at twice the quarter.
        if (currentPositionInHost >= quarter * 2 && videoAdHost.quartile < 2) {
            videoAdHost.quartile = 2;
            VastModel.TrackableEvent midpoint = VastModel.TrackableEvent.midpoint;
            videoAdHost.fireTrackers(videoAdHost.getWrapperTrackers(midpoint), currentPositionInHost);
            videoAdHost.fireTrackers((List) videoAdHost.creative.linear.trackingEvents.get(midpoint), currentPositionInHost);
            AppComponent appComponent2 = videoAdHost.omsdk;
            if (appComponent2 != null) {
                try {
                    OmsdkAdSession omsdkAdSession2 = (OmsdkAdSession) appComponent2.adSession;
                    MapUtils.verifySessionActive(omsdkAdSession2);
                    omsdkAdSession2.statePublisher.publish("midpoint");
                    VastVideoView.logger.a("Fired OMSDK midpoint event.");
                } catch (Throwable error) {
                    VastVideoView.logger.d("Error occurred firing OMSDK midpoint event.", error);
                }
            }
        }
        // Same pattern again, at three times the quarter.
        if (currentPositionInHost >= quarter * 3 && videoAdHost.quartile < 3) {
            videoAdHost.quartile = 3;
            VastModel.TrackableEvent thirdQuartile = VastModel.TrackableEvent.thirdQuartile;
            videoAdHost.fireTrackers(videoAdHost.getWrapperTrackers(thirdQuartile), currentPositionInHost);
            videoAdHost.fireTrackers((List) videoAdHost.creative.linear.trackingEvents.get(thirdQuartile), currentPositionInHost);
            AppComponent appComponent3 = videoAdHost.omsdk;
            if (appComponent3 != null) {
                try {
                    OmsdkAdSession omsdkAdSession3 = (OmsdkAdSession) appComponent3.adSession;
                    MapUtils.verifySessionActive(omsdkAdSession3);
                    omsdkAdSession3.statePublisher.publish("thirdQuartile");
                    VastVideoView.logger.a("Fired OMSDK Q3 event.");
                } catch (Throwable error) {
                    VastVideoView.logger.d("Error occurred firing OMSDK q3 event.", error);
                }
            }
        }

        VastVideoView videoAdHost2 = videoAd;
        int currentPositionInHost2 = currentPositionInHost;
        Objects.requireNonNull(videoAdHost2);

        // Progress trackers are gathered from the creative's linear events, if present, and then
        // from the wrappers.
        ArrayList arrayList = new ArrayList();
        HashMap progressEventsMap = videoAdHost2.creative.linear.trackingEvents;
        VastModel.TrackableEvent progressKey = VastModel.TrackableEvent.progress;
        List progressEvents = (List) progressEventsMap.get(progressKey);

        if (progressEvents != null) {
            arrayList.addAll(progressEvents);
        }

        arrayList.addAll(videoAdHost2.getWrapperTrackers(progressKey));
        Iterator<VastModel.Tracker> it = arrayList.iterator();

        while (it.hasNext()) {
            VastModel.Tracker baseEvent = it.next();
            // Each entry is cast to ProgressEvent, so these lists must hold only that type.
            VastModel.ProgressEvent progressionEvent = (VastModel.ProgressEvent) baseEvent;

            // parseOffset yields -1 for an offset it cannot read; such an event is only logged, at
            // level 3.
            int timeOffsetMillis = videoAdHost2.parseOffset(progressionEvent.offset);
            if (timeOffsetMillis != -1) {
                if (TextUtils.isEmpty(progressionEvent.url)) {
                    if (b0.h(3)) {
                        b0 adLog = VastVideoView.logger;
                        StringBuilder message = new StringBuilder("Progress event could not be fired because the url is empty. offset = ");
                        message.append(progressionEvent.offset);
                        adLog.a(message.toString());
                    }
                } else {
                    // An event fires once position reaches its offset and it is not in
                    // firedTrackers. The continue skips the direct add below for any event that
                    // has a URL.
                    if (!videoAdHost2.firedTrackers.contains(baseEvent) && currentPositionInHost2 >= timeOffsetMillis) {
                        videoAdHost2.fireTrackers(Collections.singletonList(progressionEvent), currentPositionInHost2);
                    }
                    continue;
                }
            } else if (b0.h(3)) {
                b0 adLog2 = VastVideoView.logger;
                StringBuilder message = new StringBuilder("Progress event could not be fired because the time offset is invalid. url = ");
                message.append(progressionEvent.url);
                message.append(", offset = ");
                message.append(progressionEvent.offset);
                adLog2.a(message.toString());
            }
            // Reached only for events with an invalid offset or an empty URL, which are recorded
            // in firedTrackers without being fired.
            videoAdHost2.firedTrackers.add(progressionEvent);
        }

    }
}
