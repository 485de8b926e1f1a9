// Stand-in for the IAB Open Measurement SDK's VastProperties.
package adprops;

import adtypes.PlayerPosition;

public class VastProperties {
    public final boolean skippable;
    public final float skipOffset;
    public final boolean autoPlay;
    public final PlayerPosition position;
    public final int version;

    public VastProperties(boolean skippable, float skipOffset, boolean autoPlay, PlayerPosition position, int version) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.autoPlay = autoPlay;
        this.position = position;
        this.version = version;
    }
}
