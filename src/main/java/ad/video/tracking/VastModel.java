package ad.video.tracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parts of a VAST ad that the video view plays and tracks.
 */
public final class VastModel {

    public enum TrackableEvent {
        creativeView, progress, firstQuartile, midpoint, thirdQuartile
    }

    /** A tracking URL fired when its event happens. */
    public static class Tracker {
        public final TrackableEvent event;
        public final String url;

        public Tracker(TrackableEvent event, String url) {
            this.event = event;
            this.url = url;
        }
    }

    /** A progress tracker, fired once playback reaches its offset. */
    public static final class ProgressEvent extends Tracker {
        public final String offset;

        public ProgressEvent(String url, String offset) {
            super(TrackableEvent.progress, url);
            this.offset = offset;
        }
    }

    public static final class VastAd {
        public Extension extension;
        /** Trackers of the wrapper ads that led to this ad. */
        public final Map<TrackableEvent, List<Tracker>> wrapperTrackingEvents = new HashMap<>();
    }

    public static final class Extension {
        public Overlay overlay;
    }

    /** A web overlay shown over the video from its offset on. */
    public static final class Overlay {
        public String offset;
        public Resource resource;
        public List<String> clickTrackers = new ArrayList<>();
        public HashMap<TrackableEvent, List<Tracker>> trackingEvents = new HashMap<>();
    }

    public static final class Resource {
        public String content;
        public String imageUrl;
    }

    public static final class AdContent {
        public String clickThroughUrl;
        public Image backgroundImage;
    }

    public static final class Image {
        public String url;
        public String backgroundColor;
    }

    public static final class Creative {
        public Linear linear = new Linear();
    }

    public static final class Linear {
        public String skipOffset;
        public HashMap<TrackableEvent, List<Tracker>> trackingEvents = new HashMap<>();
    }

    public static final class RewardInfo {
        public String reward;
    }

    /** A companion (or AdChoices) image: its picture, its click and its settings. */
    public static final class AdData {
        public Resource resource;
        public ClickTracking clickTracking;
        /** Per index, the playback offset in ms from which the image shows. */
        public List<String> settings = new ArrayList<>();
        public Image icon;
    }

    public static final class ClickTracking {
        public String url;
        public List<String> trackingUrls = new ArrayList<>();
    }

    public static final class Background {
        public StaticResource staticResource;
    }

    public static final class StaticResource {
        public String uri;
    }
}
