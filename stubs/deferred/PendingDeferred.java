// Stand-in for Firebase components' not-yet-available Deferred: it keeps its handlers.
package deferred;

import java.util.ArrayList;
import java.util.List;

public final class PendingDeferred implements Deferred {
    public final List<DeferredHandler> handlers = new ArrayList<>();

    @Override
    public void registerListener(DeferredHandler handler) {
        handlers.add(handler);
    }
}
