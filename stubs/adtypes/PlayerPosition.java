// Stand-in for the IAB Open Measurement SDK's Position.
package adtypes;

public enum PlayerPosition {
    STANDALONE
}
