// Stand-in for the IAB Open Measurement SDK's InteractionType.
package adtypes;

public enum InteractionType {
    CLICK
}
