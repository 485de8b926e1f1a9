/*
 * Keeps a map from phantom references of watched objects to runnables, with every reference
 * registered on one shared ReferenceQueue. The constructor starts a new thread running
 * TargetRunnable with this guard and code 11. listenToObject is synchronized because a plain
 * HashMap must not be changed by several threads at once.
 */
package ref.leak;

import app.dispatch.TargetRunnable;

import com.smaato.sdk.core.util.memory.LeakProtection;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public final class ObjectLeakGuard implements LeakProtection {

    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final HashMap<GuardedReference<Object>, Runnable> listeners = new HashMap<>();

    public ObjectLeakGuard() {
        new Thread(new TargetRunnable( this,  11)).start();
    }

    @Override
    public synchronized void listenToObject(Object object, Runnable dog) {
        // The runnable is stored against a phantom reference to the object, enqueued on referenceQueue.
        GuardedReference reference = new GuardedReference(object, this.referenceQueue);
        // The map holds each reference strongly; a PhantomReference that is no longer reachable is
        // never enqueued, so this entry keeps it eligible.
        listeners.put(reference, dog);
    }

    public static final class GuardedReference<T> extends PhantomReference<T> {
        public boolean enqueued;

        public GuardedReference(T referent, ReferenceQueue<? super T> q) {
            super(referent, q);
        }
    }
}
