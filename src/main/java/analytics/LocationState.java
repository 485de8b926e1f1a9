package analytics;

import android.location.Location;

/**
 * Location state that the location frame reports.
 */
public final class LocationState {
    public boolean hasAudio;
    public boolean isVisible;
    public Location location;
}
