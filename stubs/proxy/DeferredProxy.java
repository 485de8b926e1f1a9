// Stand-in for Firebase components' proxy over a Deferred: its current delegate and the handlers
// registered while that delegate was pending.
package proxy;

import deferred.Deferred;
import deferred.DeferredHandler;
import deferred.PendingDeferred;

import java.util.ArrayList;
import java.util.List;

public final class DeferredProxy {
    public Deferred delegate = new PendingDeferred();
    public final List<DeferredHandler> pendingHandlers = new ArrayList<>();
}
