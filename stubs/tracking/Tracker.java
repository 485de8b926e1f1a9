// Stand-in for the analytics SDK's tracker type (not served here); only the type is used.
package tracking;

public interface Tracker {
}
