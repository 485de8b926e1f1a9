// Stand-in for Firebase Messaging's topic syncer (not served here): its queue of pending topic
// operations and whether a sync is scheduled.
package topics;

import java.util.ArrayDeque;
import java.util.Queue;

public final class TopicsSyncer {
    public final Queue<String> store = new ArrayDeque<>();
    public boolean syncScheduled;

    public synchronized void scheduleSync(long delaySeconds) {
        syncScheduled = true;
    }
}
