/*
 * Turns configuration updates into user-id requests on the shared event dispatcher.
 */
package analytics;

import java.util.Collections;

/**
 * Listener that dispatches a request whenever a new, enabled user id is received.
 */
public final class UserIdListener implements Listener<ConfigEvent> {
    public String userId;

    @Override
    public final void onStateChanged(ConfigEvent configEvent) {
        String userId = configEvent.userId;
        boolean fingerprintEnabled = configEvent.enabled;
        // Null ids, a repeat of the last id sent, and disabled updates are dropped; receiving "a"
        // twice with the flag enabled dispatches only once.
        if (userId == null || userId.equals(this.userId) || !fingerprintEnabled) {
            return;
        }
        ErrorReporter.getInstance();
        Collections.<String, String>emptyMap();
        // The id is remembered before dispatch, so it counts as sent even if the dispatch itself
        // fails.
        this.userId = userId;

        UserIdRequest requestFactory = new UserIdRequest(userId, fingerprintEnabled);
        Message message = new Message(requestFactory, 5);
        EventDispatcher.getInstance().dispatch(message);
    }
}
