/*
 * The kinds a PayloadWrapper can report; only SESSION_ID is defined.
 */
package analytics;

public enum EventType {
    SESSION_ID
}
