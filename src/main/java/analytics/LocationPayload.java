/*
 * An immutable snapshot of the fields the location frame reports, which LocationState holds in
 * mutable form.
 */
package analytics;

import android.location.Location;

public final class LocationPayload {
    public final boolean hasAudio;
    public final boolean isVisible;
    public final Location location;

    public LocationPayload(boolean hasAudio, boolean isVisible, Location location) {
        this.hasAudio = hasAudio;
        this.isVisible = isVisible;
        this.location = location;
    }
}
