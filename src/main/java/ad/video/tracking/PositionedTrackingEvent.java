/*
 * Tracking event that carries an integer position. Equality and hashing come from the final
 * TrackingEvent methods, so position is ignored there.
 */
package ad.video.tracking;

public final class PositionedTrackingEvent extends TrackingEvent {
    public int position;

    public PositionedTrackingEvent(String name, String url, int position) {
        super(name, url);
        this.position = position;
    }

    @Override
    public final String toString() {
        return super.toString() + "(position:" + position + ")";
    }
}
